package trader.common.document;

import javax.swing.JTextField;

/**
 * Text fields whose text is filtered as it is typed.
 */
public final class DocumentFields {
    private DocumentFields() {
    }

    /** A field of at most capacity characters, none of them a separator (a comma only if allowed). */
    public static JTextField createTextField(int capacity, boolean allowComma, char[] separators) {
        JTextField field = new JTextField();
        // The field's own document is replaced, so all typing goes through the separator filter.
        field.setDocument(new SeparatorFilterDocument(capacity, allowComma, true, true, separators));
        return field;
    }
}
