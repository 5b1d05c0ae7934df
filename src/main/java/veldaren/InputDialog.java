package veldaren;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Asks for a line of text in a modal dialog, shown when constructed.
 */
class InputDialog {
    private final String text;

    InputDialog(JFrame parent, String title, String initText) {
        // Blocks until the dialog closes; Cancel or closing the window leaves text null.
        text = (String) JOptionPane.showInputDialog(parent, null, title, JOptionPane.PLAIN_MESSAGE,
                null, null, initText);
    }

    boolean isAccepted() {
        // An empty line still counts as accepted.
        return text != null;
    }

    String getText() {
        return text;
    }
}
