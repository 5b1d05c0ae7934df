package feature.configure.order;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import norrivio.Attribute;
import norrivio.Attributes;

import trader.common.ScanException;

/**
 * A combo order's time in seconds for an attribute kind, typed between a header and a tail text;
 * the order holds it under the kind's FIX tag, and an empty field holds none.
 */
public class TimeOptionField extends JPanel {
    private final Attribute attribute;
    private final JTextField field = new JTextField(5);

    public TimeOptionField(Class<? extends Attribute> kind, String header, String tail) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        try {
            // The kind needs a no-argument constructor. Without one, construction fails with an
            // IllegalArgumentException naming the kind.
            attribute = kind.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(kind.getName(), e);
        }
        add(new JLabel(header));
        add(field);
        add(new JLabel(tail));
    }

    public void load(Attributes attributes) {
        Number seconds = attributes.getFixValue(attribute.getFixTag());
        // A stored Integer.MAX_VALUE shows as empty, the same as no value. Storing that empty
        // field then clears the attribute.
        field.setText(seconds == null || seconds.intValue() == Integer.MAX_VALUE ? "" : String.valueOf(seconds.intValue()));
    }

    public void store(Attributes attributes) {
        String text = field.getText().trim();
        if (text.length() == 0) {
            attributes.clear(attribute);
        } else {
            // Integer.valueOf rejects decimals and text outside the int range. checkInput applies
            // the same parse to the same trimmed text.
            attributes.setFixValue(attribute.getFixTag(), Integer.valueOf(text));
        }
    }

    /** @throws ScanException if the text is no whole number of seconds. */
    public void checkInput() throws ScanException {
        String text = field.getText().trim();
        if (text.length() == 0) {
            return;
        }
        try {
            // Zero is accepted; negative seconds fail.
            if (Integer.parseInt(text) >= 0) {
                return;
            }
        } catch (NumberFormatException e) {
            // reported below
        }
        // Both a non-number and a negative value end up in this same report.
        throw new ScanException(Language.get("Invalid_time"), field);
    }
}
