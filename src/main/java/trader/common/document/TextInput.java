package trader.common.document;

import javax.swing.JTextField;

/**
 * A one-line text field of a dialog, made by its width in columns.
 */
public class TextInput extends JTextField {
    private TextInput(int columns) {
        super(columns);
    }

    /**
     * The only way to make one, since the constructor is private.
     */
    public static TextInput create(int columns) {
        return new TextInput(columns);
    }
}
