package jalrorio;

import scanner.Leg;

/**
 * One leg row of a combo table: the leg and the value it stands for, its ratio in the combo.
 */
public class RowData {
    private final Leg leg;

    public RowData(Leg leg) {
        this.leg = leg;
    }

    public Leg getLeg() {
        return leg;
    }

    /**
     * Read from the leg on each call, so it follows the leg's current ratio.
     */
    public double getValue() {
        return leg.getRatio();
    }
}
