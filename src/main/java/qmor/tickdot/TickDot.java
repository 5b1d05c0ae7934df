package qmor.tickdot;

import jtable.basic.CellIndicator;

/**
 * The tick dot a price column shows, on the given side of its cells.
 */
public class TickDot extends TickDotRenderer implements CellIndicator {

    public TickDot(TickDotLocation location) {
        // The location picks the side of the cell the dot is drawn on.
        super(location);
    }
}
