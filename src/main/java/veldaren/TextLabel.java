package veldaren;

import javax.swing.JLabel;

/** A label of a text that is already translated. */
public class TextLabel extends JLabel {
    public TextLabel(String text) {
        // The text is shown as given; no translation lookup happens here.
        super(text);
    }

    public static TextLabel of(String text) {
        return new TextLabel(text);
    }
}
