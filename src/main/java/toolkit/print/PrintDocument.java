package toolkit.print;

/**
 * The HTML text a print job prints.
 */
public class PrintDocument {
    private final StringBuilder html = new StringBuilder();

    public void clear() {
        // Empties the text so the document can be filled again for the next job.
        html.setLength(0);
    }

    public void append(String text) {
        html.append(text);
    }

    public String getHtml() {
        return html.toString();
    }
}
