package jbasket;

import jclient.Cell;
import jclient.Contract;

import jfix.FixOrderState;

/**
 * An order of a basket file. The user may take a percentage of the file's quantity (all of it at
 * first): the order's quantity is then that share of the file's, rounded. Once it is sent, the
 * order keeps the quantity it was transmitted with.
 */
public class BasketOrder extends Cell {
    /**
     * MAX_VALUE means the file quantity is not taken yet; the first setPercentage takes it from
     * the quantity.
     */
    private double fileQuantity = Double.MAX_VALUE;
    private double percentage = 1.0;
    private int transmittedQuantity;

    public BasketOrder(Contract contract) {
        super(contract);
    }

    /** The share of the file's quantity the order takes, in percent. */
    public double getPercentage() {
        return percentage * 100.0;
    }

    /** Takes the share (a fraction, 1 for all) of the file's quantity. */
    public void setPercentage(double fraction) {
        if (fileQuantity == Double.MAX_VALUE) {
            fileQuantity = getQuantity();
        }
        percentage = fraction;
        // If the quantity itself is unset (MAX_VALUE), only the fraction is stored and the
        // quantity stays unset.
        if (fileQuantity != Double.MAX_VALUE) {
            // Rounded half up: a file quantity of 101 at 0.5 gives 51.
            setQuantity(Math.round(fileQuantity * fraction));
        }
    }

    /** The quantity the order was sent with; 0 before it is sent. */
    public int getTransmittedQuantity() {
        return transmittedQuantity;
    }

    @Override
    public void setState(FixOrderState value) {
        // Only the move from NONE to PENDING records the quantity; later states keep the value.
        if (value == FixOrderState.PENDING && getState() == FixOrderState.NONE) {
            // The cast drops the fraction: 10.7 records 10.
            transmittedQuantity = (int) getQuantity();
        }
        super.setState(value);
    }
}
