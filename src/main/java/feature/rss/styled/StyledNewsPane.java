package feature.rss.styled;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.JPanel;

import feature.rss.newswire.NewswirePanel;

import jclient.ClientContext;

/**
 * The body of a newswire panel: its table, with headlines in the text style of the news settings
 * (plain, bold or italic).
 */
public class StyledNewsPane extends JPanel {
	/**
	 * Null after dispose; setTextStyle then only records the style and touches no table.
	 */
	private NewswirePanel panel;
	private int textStyle = Font.PLAIN;

	public StyledNewsPane(NewswirePanel panel, JComponent content) {
		super(new BorderLayout());
		this.panel = panel;
		add(content, BorderLayout.CENTER);
		setOpaque(false);
	}

	public int getTextStyle() {
		return textStyle;
	}

	/** Shows the headlines in the style. */
	public void setTextStyle(int style) {
		// Stored before the panel check, so scrapeSettings keeps the style even with no panel
		// attached.
		textStyle = style;
		if (panel != null) {
			JComponent table = NewswirePanel.tableOf(panel);
			Font f = table.getFont();
			// A null font has nothing to derive from, and a matching style needs no new font.
			if (f != null && f.getStyle() != style) {
				table.setFont(f.deriveFont(style));
			}
		}
	}

	/** Takes the text style from the news settings. */
	public void applySettings() {
		setTextStyle(ClientContext.getInstance().getSettings().getNewsSettings().getTextStyle());
	}

	/** Keeps the text style in the news settings. */
	public void scrapeSettings() {
		ClientContext.getInstance().getSettings().getNewsSettings().setTextStyle(textStyle);
	}

	public void dispose() {
		removeAll();
		panel = null;
	}
}
