package trader.configuration.gui;

import javax.swing.JTextPane;

/**
 * A read-only HTML text with an optional footer line below it.
 */
public class InfoTextPane extends JTextPane {
    private String body = "";
    private String footer = "";

    public InfoTextPane(String text) {
        setContentType("text/html");
        setEditable(false);
        setText(text);
    }

    @Override
    public void setText(String text) {
        body = text == null ? "" : text;
        super.setText(body);
    }

    /** Sets the footer and shows it below the text. */
    public void setFooter(String footer) {
        this.footer = footer == null ? "" : footer;
        refresh();
    }

    /** Shows the text again, with the footer below it. */
    public void refresh() {
        if (footer.length() == 0) {
            super.setText(body);
            return;
        }
        int end = body.toLowerCase().lastIndexOf("</html>");
        String line = "<p>" + footer + "</p>";
        super.setText(end < 0 ? body + line : body.substring(0, end) + line + body.substring(end));
    }
}
