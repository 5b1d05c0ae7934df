package veldaren.spinner;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Spinner whose editor is a plain text field: the typed text is its value, read as a number with
 * getNumber(); the arrows step to the model's next or previous value.
 */
public class ValueSpinner extends JSpinner {
    private final JTextField field = new JTextField();

    public ValueSpinner(SpinnerModel model) {
        super(model);
        // A plain field lets any text through, so the model's values are Strings.
        setEditor(field);
        field.addActionListener(e -> commitText());
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                commitText();
            }
        });
        addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                // Arrow steps write the model's new value into the field.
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

    public JTextField getField() {
        return field;
    }

    public String getText() {
        return field.getText();
    }

    /** The text becomes the spinner's value. */
    public void setText(String text) {
        // The trimmed text is both shown in the field and stored.
        String value = text == null ? "" : text.trim();
        field.setText(value);
        // The value is set only on a real change, so resubmitting the same text fires no event.
        if (!value.equals(String.valueOf(getValue()))) {
            setValue(value);
        }
    }

    /** the text as a number; Double.MAX_VALUE when it is empty or no number */
    public double getNumber() {
        // Reads the field, so text that is typed but not yet committed already counts.
        return jutils.NumberParser.parseDouble(getText());
    }
}
