package jutils;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * A question with named answers; the answer chosen is the dialog's value, null when it was closed
 * without one.
 */
public class OptionDialog {
    private final Object value;

    private OptionDialog(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Asks the question over the owner; the answer at the default index is offered first. */
    public static OptionDialog show(Component owner, String message, int messageType, String[] options, int defaultIndex) {
        JOptionPane pane = new JOptionPane(message, messageType, JOptionPane.DEFAULT_OPTION, null, options,
                defaultIndex >= 0 && defaultIndex < options.length ? options[defaultIndex] : null);
        // The dialog from createDialog is modal, so setVisible returns only once it has closed.
        pane.createDialog(owner, null).setVisible(true);
        Object chosen = pane.getValue();
        // A pane closed without a choice may still hold UNINITIALIZED_VALUE; that is reported as
        // null.
        return new OptionDialog(chosen == JOptionPane.UNINITIALIZED_VALUE ? null : chosen);
    }
}
