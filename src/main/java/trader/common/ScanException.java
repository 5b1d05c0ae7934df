package trader.common;

import javax.swing.JComponent;

import ji18n.Language;

import jutils.Log;

import trader.common.tag.Tag;

/**
 * A value typed into a form could not be read or breaks a rule; the message is shown to the user
 * and the field, when known, is the one to correct.
 */
public class ScanException extends Exception {
    private final JComponent field;

    public ScanException(String message, JComponent field) {
        super(message);
        this.field = field;
    }

    public ScanException(String message) {
        this(message, null);
    }

    public static ScanException forKey(String key) {
        // The message is the translated text of the key.
        return new ScanException(Language.get(key), null);
    }

    public static ScanException forTag(Tag tag) {
        return new ScanException(tag.getText(), null);
    }

    public static ScanException forField(String key, JComponent field) {
        return new ScanException(Language.get(key), field);
    }

    public JComponent getField() {
        return field;
    }

    /**
     * Returns the message as given; the factory methods already pass translated text.
     */
    public String getLocalizedText() {
        return getMessage();
    }

    /**
     * Tells the user what is wrong, then puts the cursor in the field to correct.
     */
    public void show() {
        // The message is shown over the field, or without one when no field is known.
        Log.showError(field, getMessage());
        // Focus moves only when a field is known.
        if (field != null)
            field.requestFocusInWindow();
    }

    /** Tells the user what is wrong with the input. */
    public void report() {
        show();
    }

    /** The text of the tag, about the field to correct. */
    public ScanException(Tag tag, JComponent field) {
        this(tag.getText(), field);
    }

    /** Tells the user what is wrong, over the given component. */
    public void display(java.awt.Component parent) {
        // Ignores the field and leaves the focus where it is.
        Log.showError(parent, getMessage());
    }

    /** Tells the user what is wrong, over the window the input was typed in when no field is known. */
    public void show(java.awt.Component parent) {
        // A known field takes precedence over the given parent.
        if (field == null) {
            Log.showError(parent, getMessage());
        } else {
            show();
        }
    }
}
