package veldaren;

import java.text.Format;
import java.text.ParseException;

import javax.swing.JTextField;

/**
 * Text field holding a size, shown in the field's format; setting the format shows the size the
 * field holds in it. A text the format cannot read is left as typed.
 */
public class SizeField extends JTextField {
    private Format format;

    public void setFormat(Format format) {
        this.format = format;
        String text = getText().trim();
        // A null format or empty text leaves the text alone, but the format is stored either way.
        if (format != null && text.length() > 0) {
            try {
                // Parsing, then formatting shows the held value in the new format's style.
                setText(format.format(format.parseObject(text)));
            } catch (ParseException e) {
                // the text stays as typed
            }
        }
    }
}
