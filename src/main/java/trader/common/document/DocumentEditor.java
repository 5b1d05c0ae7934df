package trader.common.document;

import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Edits a field through a given document, which decides what text the field takes.
 */
public class DocumentEditor {
    private final Document document;

    public DocumentEditor(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }

    /** Puts the document under the field; text the document refuses is dropped. */
    public void install(JTextComponent field) {
        String text = field.getText();
        // The text is read before the swap and set again after it, so it passes through the new
        // document's filter.
        field.setDocument(document);
        field.setText(text);
    }
}
