package veldaren;

import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Document;

import jutils.Log;

/**
 * Text box that only accepts numeric input and prevents entry of any non-numeric data.
 */
public class BoundedIntegerField extends JFormattedTextField {
    /**
     * This field hides JComponent's own listenerList, so value-change listeners are kept apart
     * from the component's other listeners.
     */
    protected EventListenerList listenerList = new EventListenerList();

    // Characters accepted in the field
    private static final String SIGNED_DIGITS = "-0123456789";
    private static final String DIGITS = "0123456789";
    private final int maxValue;
    private final int minValue;
    private boolean editing;

    /**
     * The minus sign is only accepted when the minimum is negative.
     */
    private String getAllowedChars() { return (minValue >= 0) ? DIGITS : SIGNED_DIGITS; }

    public BoundedIntegerField() { this(Integer.MIN_VALUE, Integer.MAX_VALUE); }

    public BoundedIntegerField(int columns) { this(Integer.MIN_VALUE, Integer.MAX_VALUE, columns); }

    public BoundedIntegerField(int minValue, int maxValue) { this(minValue, maxValue, 0); }

    public int getMinValue() { return minValue; }

    public int getMaxValue() { return maxValue; }

    /**
     * Initialize number format & adds listeners
     * @param minValue: lowest valid value
     * @param maxValue: highest valid value
     */
    public BoundedIntegerField(int minValue, int maxValue, int columns) {
        super();

        JFormattedTextField.AbstractFormatter formatter = new BoundedIntegerFormatter(this, minValue);

        DefaultFormatterFactory factory =
                new DefaultFormatterFactory(formatter);

        setFormatterFactory(factory);
        setColumns(columns);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.editing = false;

        addKeyListener(new BoundedIntegerKeyListener(this));

        Document doc = getDocument();
        // The document listener sees every text change, including ones made by setValue.
        doc.addDocumentListener(new BoundedIntegerDocumentListener(this));
   }


    public void addValueChangeListener(DocumentListener listener) {
        listenerList.add(DocumentListener.class, listener);
    }

    public void removeValueChangeListener(DocumentListener listener) {
        listenerList.remove(DocumentListener.class, listener);
    }

    /**
     * Returns an empty buffer for values at or below the minimum, otherwise null.
     */
    protected StringBuffer toBuffer(long l) {
        // For example, with a minimum of 0, both 0 and -3 display as blank.
        return (l <= minValue) ? new StringBuffer("") : null;
    }

    /**
     * Increments/decrements the current value.  If the result would be out-of-bounds for this bounded integer field,
     * reports invalid input and leaves the value unchanged.
     * @param amount: number to add to current value
     */
    public void increment(int amount) {
        // For example, with range 0..10 and value 9, increment(2) gives 11, which is rejected, and
        // the value stays 9.
        int newValue = getIntValue() + amount;
        if ((newValue < minValue) || (newValue > maxValue)) {
            Log.reportInvalidInput();
            return;
        }
        setIntValue(newValue);
    }

    public int getIntValue() {
        // A null value reads as 0 and is not clamped, even when 0 lies outside the range.
        if(getValue() == null)
            return 0;

        try {
            // A value that is not an Integer makes the cast throw, and the method returns 0.
            // Out-of-range values are clamped: with range 1..5, a stored 9 reads as 5.
            int ret = (Integer) getValue();
            if (ret > maxValue) ret = maxValue;
            if (ret < minValue) ret = minValue;
            return ret;
        }
        catch (Exception e) {
            return 0;
        }
    }

    public void setIntValue(int value) {
        try {
            // The early return only happens when the current value is a Long equal to value; an
            // equal Integer is still set again.
            if( new Long( value ).equals( getValue() ))
                return;
            setValue(new Integer(value));
        }
        catch (IllegalStateException ignored) {}
    }


}
