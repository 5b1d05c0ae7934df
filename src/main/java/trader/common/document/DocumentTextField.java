package trader.common.document;

import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * A text field over a given document, which decides what text the field takes.
 */
public class DocumentTextField extends JTextField implements DocumentField {
    public DocumentTextField(Document document) {
        // Null text keeps the document's content; zero columns leaves the width to the layout.
        super(document, null, 0);
    }
}
