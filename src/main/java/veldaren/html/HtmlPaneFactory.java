package veldaren.html;

import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;

/**
 * Makes the read-only HTML panes that show notices and links; a link clicked in a pane goes to
 * the pane's listener.
 */
public class HtmlPaneFactory {
    private static final HtmlPaneFactory INSTANCE = new HtmlPaneFactory();

    public static HtmlPaneFactory getInstance() {
        return INSTANCE;
    }

    /** a pane showing the HTML text, painting its own background only when opaque */
    public JTextPane createPane(String html, HyperlinkListener links, boolean opaque) {
        JTextPane pane = new JTextPane();
        // The content type must come before the text; set after it, the markup would be shown as
        // plain text.
        pane.setContentType("text/html");
        // Being read-only is also what lets a JEditorPane fire hyperlink events for clicks.
        pane.setEditable(false);
        pane.setOpaque(opaque);
        pane.setText(html);
        if (links != null) {
            pane.addHyperlinkListener(links);
        }
        return pane;
    }

    /** a pane showing the text as one link, which goes to the listener when clicked */
    public JTextPane createLinkPane(String text, HyperlinkListener links, boolean opaque) {
        // The text goes in unescaped, so any markup inside it is rendered rather than shown.
        return createPane("<html><a href=\"#\">" + text + "</a></html>", links, opaque);
    }
}
