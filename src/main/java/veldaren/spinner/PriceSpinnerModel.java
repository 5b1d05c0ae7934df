package veldaren.spinner;

import javax.swing.AbstractSpinnerModel;
import javax.swing.JComponent;

import jclient.Cell;

import jutils.ArString;

/**
 * Model of an order's price spinner: its value is the price as typed; the arrows step to the
 * next or previous of the prices getPrices gives around the current price.
 */
public class PriceSpinnerModel extends AbstractSpinnerModel {
    private final Cell source;
    private final JComponent component;
    private final PriceStepper stepper = new PriceStepper();
    private Object value = "";

    public PriceSpinnerModel(Cell source, JComponent component) {
        this.source = source;
        this.component = component;
    }

    public Cell getSource() {
        return source;
    }

    public PriceStepper getStepper() {
        return stepper;
    }

    /** The text as a price; unreadable text gives Double.MAX_VALUE when lenient, else throws. */
    public Number parse(String text, boolean lenient) {
        return Double.valueOf(source.getPriceFormatter().parse(text, source, lenient));
    }

    /** the prices the spinner may step to from the raw price */
    protected ArString getPrices(double rawValue) {
        return stepper.getSteps(rawValue, source, source.getDetails().getIncrementRule(), true);
    }

    public Object getValue() {
        return value;
    }

    /**
     * Null becomes empty text; only a real change fires and repaints the component.
     */
    public void setValue(Object v) {
        Object nv = v == null ? "" : v;
        if (!nv.equals(value)) {
            value = nv;
            fireStateChanged();
            component.repaint();
        }
    }

    public Object getNextValue() {
        return step(true);
    }

    public Object getPreviousValue() {
        return step(false);
    }

    /** the nearest of the prices above (or below) the current one; null at the end */
    private Object step(boolean up) {
        // Numbers and text alike are turned back into text and parsed leniently.
        double current = parse(String.valueOf(value), true).doubleValue();
        String best = null;
        double bestValue = 0;
        // Picks the nearest price strictly above or below, whatever the list order; equal prices
        // are skipped. E.g. 10.05 among 10.00, 10.05, 10.10: up gives 10.10, down gives 10.00.
        for (String price : getPrices(current)) {
            double p = parse(price, true).doubleValue();
            if ((up ? p > current : p < current) && (best == null || (up ? p < bestValue : p > bestValue))) {
                best = price;
                bestValue = p;
            }
        }
        // The price text, not a number, so the spinner shows it as given; null tells JSpinner
        // there is no further step.
        return best;
    }
}
