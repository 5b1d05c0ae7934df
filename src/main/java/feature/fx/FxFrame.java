package feature.fx;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import belvalio.FxContent;

import jclient.ClientContext;

import trader.tab.DetachedPage;

/**
 * The view of an FX content in its page: the content's currency pairs, one a line. It puts itself
 * into the page's window.
 */
public class FxFrame extends JPanel {
    private final ClientContext client;
    private final FxContent content;
    private final DefaultListModel<String> pairs = new DefaultListModel<String>();

    /** The client may be null for the running session's. */
    public FxFrame(ClientContext client, DetachedPage page, FxContent content) {
        super(new BorderLayout());
        // A null client means the context from ClientContext.getInstance.
        this.client = client != null ? client : ClientContext.getInstance();
        this.content = content;
        // The pairs are copied once, here; later changes to the content's pairs do not show in the
        // list.
        for (String pair : content.getPairs()) {
            pairs.addElement(pair);
        }
        add(new JScrollPane(new JList<String>(pairs)), BorderLayout.CENTER);
        // The frame places itself in the page's centre, and validate lays the page out so it shows
        // at once.
        page.getContentPane().add(this, BorderLayout.CENTER);
        page.validate();
    }

    public ClientContext getClient() {
        return client;
    }
}
