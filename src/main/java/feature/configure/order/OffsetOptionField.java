package feature.configure.order;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ji18n.Language;

import norrivio.Attributes;
import norrivio.attribs.combo.ConvertLeg2ToMktOffset;

import trader.common.ScanException;

/**
 * The price offset at which a combo order's second leg is turned into a market order; the order
 * holds it under the attribute's FIX tag, and an empty field holds none.
 */
public class OffsetOptionField extends JPanel {
    private final JTextField field = new JTextField(6);

    public OffsetOptionField() {
        super(new FlowLayout(FlowLayout.LEFT, 4, 0));
        add(new JLabel(ConvertLeg2ToMktOffset.tag.text()));
        add(field);
    }

    public void load(Attributes attributes) {
        Number offset = attributes.getFixValue(ConvertLeg2ToMktOffset.instance.getFixTag());
        // A stored Double.MAX_VALUE shows as empty, the same as no value. Storing that empty field
        // then clears the attribute.
        field.setText(offset == null || offset.doubleValue() == Double.MAX_VALUE ? "" : String.valueOf(offset.doubleValue()));
    }

    public void store(Attributes attributes) {
        // Trimmed, so a field of blanks counts as empty.
        String text = field.getText().trim();
        if (text.length() == 0) {
            attributes.clear(ConvertLeg2ToMktOffset.instance);
        } else {
            // Double.valueOf throws NumberFormatException on text that is no number. checkInput
            // applies the same parse to the same trimmed text.
            attributes.setFixValue(ConvertLeg2ToMktOffset.instance.getFixTag(), Double.valueOf(text));
        }
    }

    /** @throws ScanException if the text is no number. */
    public void checkInput() throws ScanException {
        String text = field.getText().trim();
        if (text.length() == 0) {
            return;
        }
        try {
            // Only whether the text parses matters. Forms such as "1e3" or "NaN" parse, so they
            // pass.
            Double.parseDouble(text);
        } catch (NumberFormatException e) {
            throw new ScanException(Language.get("Invalid_combo_stop_offset"), field);
        }
    }
}
