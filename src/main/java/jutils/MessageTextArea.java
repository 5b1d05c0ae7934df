package jutils;

import javax.swing.JTextArea;

/**
 * The text of a message in a dialog: several lines, wrapped at words.
 */
public class MessageTextArea extends JTextArea {
    public MessageTextArea(String text) {
        super(text);
        setLineWrap(true);
        // Lines break between words instead of inside them; this works together with setLineWrap
        // above.
        setWrapStyleWord(true);
    }
}
