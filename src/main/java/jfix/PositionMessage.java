package jfix;

import java.util.ArrayList;
import java.util.List;

import portfolio.core.PortfolioPosition;

/**
 * The server's report of positions of an account: the positions it holds, in the order sent.
 */
public class PositionMessage {
    private final List positions;

    public PositionMessage(List positions) {
        // The list is copied, so later changes to the caller's list do not show here.
        this.positions = new ArrayList(positions);
    }

    public int count() {
        return positions.size();
    }

    public PortfolioPosition getPosition(int index) {
        // An index outside 0 to count()-1 throws IndexOutOfBoundsException.
        return (PortfolioPosition) positions.get(index);
    }
}
