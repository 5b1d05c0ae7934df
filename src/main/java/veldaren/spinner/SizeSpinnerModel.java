package veldaren.spinner;

import java.util.List;

import javax.swing.AbstractSpinnerModel;

import jclient.Cell;

import jutils.ArString;
import jutils.Log;

/**
 * Model of an order's size spinner: its value is the size as typed; the arrows step by one unit to the next or previous valid size.
 */
public class SizeSpinnerModel extends AbstractSpinnerModel {
    private final Cell source;
    private Object value = "";

    public SizeSpinnerModel(Cell source) {
        this.source = source;
    }

    public Cell getSource() {
        return source;
    }

    /** The text as a size; unreadable text gives Double.MAX_VALUE when lenient, else throws. */
    public Number parse(String text, boolean lenient) {
        double size = jutils.NumberParser.parseDouble(text);
        if (size == Double.MAX_VALUE && !lenient) {
            throw new NumberFormatException("not a size: " + text);
        }
        return Double.valueOf(size);
    }

    /** a size above zero */
    public boolean isValid(Number size) {
        return size.doubleValue() > 0 && size.doubleValue() != Double.MAX_VALUE;
    }

    /** the sizes one increment below and above the raw size, lowest first */
    public List getValues(Number rawValue) {
        ArString values = new ArString();
        double raw = rawValue.doubleValue();
        if (!Log.isValidValue(raw)) {
            return values;
        }
        long size = Math.round(raw);
        values.add(String.valueOf(size - 1));
        values.add(String.valueOf(size + 1));
        return values;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object v) {
        Object nv = v == null ? "" : v;
        if (!nv.equals(value)) {
            value = nv;
            fireStateChanged();
        }
    }

    public Object getNextValue() {
        return step(true);
    }

    public Object getPreviousValue() {
        return step(false);
    }

    private Object step(boolean up) {
        double current = parse(String.valueOf(value), true).doubleValue();
        if (current == Double.MAX_VALUE) {
            current = 0;
        }
        String best = null;
        double bestValue = 0;
        for (Object each : getValues(Double.valueOf(current))) {
            String size = (String) each;
            double s = parse(size, true).doubleValue();
            if (isValid(Double.valueOf(s)) && (up ? s > current : s < current)
                    && (best == null || (up ? s < bestValue : s > bestValue))) {
                best = size;
                bestValue = s;
            }
        }
        return best;
    }
}
