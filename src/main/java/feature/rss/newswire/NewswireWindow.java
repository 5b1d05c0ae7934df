package feature.rss.newswire;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TradeComponent;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.NewswirePageContent;

import veldaren.plaf.Flags;

import trader.common.tag.DefaultLocationTag;

/**
 * A window of its own showing a newswire page, with the page's contract editor above its news
 * when the page follows one contract.
 */
public class NewswireWindow extends TradeComponent implements Flags, IContentProvider, jclient.ContentWindow {
	private final NewswirePageContent content;
	private final JPanel contentPanel = new JPanel(new BorderLayout());
	private final NewswirePanel panel;
	private JComponent editorPanel;

	public NewswireWindow(NewswirePageContent content) {
		super(DefaultLocationTag.DEFAULT_NEWS.text());
		this.content = content;
		// No browser and an empty group. The panel gets the page content through this window as
		// its provider.
		panel = new NewswirePanel(this, null, feature.rss.NewsFeeds.EMPTY_GROUP);
		contentPanel.add(panel, BorderLayout.CENTER);
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// Closing is left to the close listener; the window stays open until it acts.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new NewswireCloseListener(this));
		setSize(640, 420);
		setLocationRelativeTo(ClientContext.getMainFrame());
	}

	/** Opens a window with the news of the contract: a page following that one contract. */
	public static NewswireWindow open(Instrument2 contract) {
		// Every field of the page below comes from the canonical contract, not the one passed in.
		Instrument2 known = Instrument2.canonical(contract);
		NewswirePageContent page = NewswirePageContent.createDefault();
		page.setMode(NewsContractsMode.SINGLE);
		page.setContractId(Integer.valueOf(known.getConid()));
		page.setCurrentContract(known.getConidExchangePair());
		page.setTitle(known.getDisplayName());
		NewswireWindow window = new NewswireWindow(page);
		// The window is already visible when it is returned.
		window.setVisible(true);
		return window;
	}

	public NewswirePanel getPanel() {
		return panel;
	}

	public AbstractContent getContent() {
		return content;
	}

	public boolean isAnchored() {
		// Never anchored.
		return false;
	}

	public JComponent getEditorPanel() {
		return editorPanel;
	}

	public void setEditorPanel(JComponent editor) {
		// The old editor is removed first so only one sits at NORTH. A null editor just removes
		// it.
		if (editorPanel != null) {
			contentPanel.remove(editorPanel);
		}
		editorPanel = editor;
		if (editor != null) {
			contentPanel.add(editor, BorderLayout.NORTH);
		}
		// Needed so the layout picks up the added or removed editor.
		contentPanel.revalidate();
	}

	public JComponent getContentPanel() {
		return contentPanel;
	}

	/** Keeps the page's settings as the window shows them. */
	static void storeSettings(NewswireWindow window) {
		window.panel.saveSettings();
	}

	static void closeWindow(NewswireWindow window) {
		// The panel is disposed before its window.
		window.panel.dispose();
		window.dispose();
	}

	/** Links the window in the group: the page keeps it and the panel follows it. */
	public void setWindowGroup(belvalio.WindowGroup group) {
		// The group is stored on the page content, not on the window.
		content.setWindowGroup(group);
	}
}
