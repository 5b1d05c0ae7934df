/*
 * A spinner whose editor is a plain text field and whose model holds either a Double or the raw
 * text. Committed text, on Enter or focus loss, goes through setText. setText stores a Double when
 * the trimmed text parses, and the text itself otherwise. Model changes, arrow steps included, are
 * written back into the field by the change listener. The arrows step only numeric values. locked
 * and defaultValue are only stored and returned here.
 */
package veldaren.spinner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner for a price. Its editor is a plain text field, so a word such as an order type name can
 * be typed in; the arrows step a numeric value by one cent. An empty or non-numeric value reads as
 * Double.MAX_VALUE (no price).
 */
public class PriceSpinner extends JSpinner {
    private static final double STEP = 0.01;

    private final JTextField field = new JTextField();
    private boolean locked;
    private Object defaultValue = "";

    public PriceSpinner() {
        super(new PriceModel());
        setEditor(field);
        field.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                commitText();
            }
        });
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commitText();
            }
        });
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // A Double shows as Double.toString gives it, for example 12.5; text shows as it
                // is. The check skips setText when the field already shows it.
                String text = String.valueOf(getValue());
                if (!text.equals(field.getText())) {
                    field.setText(text);
                }
            }
        });
    }

    private void commitText() {
        setText(field.getText());
    }

    public String getText() {
        return field.getText();
    }

    /** Numbers become numeric values; other text is kept as it is. */
    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        try {
            // Double.valueOf reads the trimmed text, so " 12.5 " becomes 12.5, while "abc" throws
            // and is kept as text.
            setValue(Double.valueOf(text.trim()));
        } catch (NumberFormatException e) {
            setValue(text);
        }
        // Typing "12.50" stores 12.5, and the listener then writes "12.5"; this line restores the
        // text as typed.
        field.setText(text);
    }

    public double getDoubleValue() {
        Object v = getValue();
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        try {
            // A text value is parsed again here; empty or non-numeric text gives Double.MAX_VALUE.
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

    public void clear() {
        setText("");
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(Object value) {
        defaultValue = value;
    }

    /** Holds a number or a text; numbers step by one cent. */
    static class PriceModel extends AbstractSpinnerModel {
        private Object value = "";

        public Object getValue() {
            return value;
        }

        public void setValue(Object v) {
            // A null value is stored as "", so getValue never returns null. An equal value fires
            // no change event.
            Object nv = v == null ? "" : v;
            if (!nv.equals(value)) {
                value = nv;
                fireStateChanged();
            }
        }

        public Object getNextValue() {
            // BigDecimal.valueOf works from the double's shortest decimal form, so 1.1 plus 0.01
            // gives exactly 1.11 without binary drift. A text value returns null, which the
            // SpinnerModel contract reads as "no next value".
            return value instanceof Number ? Double.valueOf(BigDecimal.valueOf(((Number) value).doubleValue())
                    .add(BigDecimal.valueOf(STEP)).doubleValue()) : null;
        }

        public Object getPreviousValue() {
            return value instanceof Number ? Double.valueOf(BigDecimal.valueOf(((Number) value).doubleValue())
                    .subtract(BigDecimal.valueOf(STEP)).doubleValue()) : null;
        }
    }
}
