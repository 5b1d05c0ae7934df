package veldaren;

import javax.swing.JTextField;

/**
 * The program's plain text field, as the table editors and dialogs use it.
 */
public class JTSTextField extends JTextField {
    /**
     * It has no setup of its own and behaves as a plain JTextField.
     */
    public JTSTextField() {
    }
}
