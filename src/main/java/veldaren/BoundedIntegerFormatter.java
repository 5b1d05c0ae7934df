package veldaren;

import java.text.ParseException;

import javax.swing.JFormattedTextField;

/**
 * Reads the field's text as an integer; values at or below the minimum are shown blank, and blank
 * text reads as the minimum.
 */
class BoundedIntegerFormatter extends JFormattedTextField.AbstractFormatter {
    final BoundedIntegerField field;
    final int minValue;

    BoundedIntegerFormatter(BoundedIntegerField field, int minValue) {
        this.field = field;
        this.minValue = minValue;
    }

    @Override
    public Object stringToValue(String text) throws ParseException {
        String s = text == null ? "" : text.trim();
        // Blank or null text reads as the minimum, matching how the minimum is shown.
        if (s.length() == 0) {
            return Integer.valueOf(minValue);
        }
        try {
            return Integer.valueOf(s);
        } catch (NumberFormatException e) {
            // The error offset is always 0; a lone minus sign also fails here.
            throw new ParseException(s, 0);
        }
    }

    @Override
    public String valueToString(Object value) {
        // Null or any non-number is shown as blank.
        if (!(value instanceof Number)) {
            return "";
        }
        StringBuffer blank = field.toBuffer(((Number) value).longValue());
        // When toBuffer gives null, the number is shown as its plain text.
        return blank != null ? blank.toString() : value.toString();
    }
}
