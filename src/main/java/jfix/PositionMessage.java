package jfix;

import java.util.ArrayList;
import java.util.List;

import portfolio.core.BuildFlags;

/**
 * The server's report of positions of an account: the positions it holds, in the order sent.
 */
public class PositionMessage {
    private final List positions;

    public PositionMessage(List positions) {
        // A copy is taken, so the message keeps the positions as sent even if the caller's list
        // changes.
        this.positions = new ArrayList(positions);
    }

    public int count() {
        return positions.size();
    }

    public BuildFlags getPosition(int index) {
        // Every element must be a BuildFlags, or this throws ClassCastException. An index outside
        // 0..count()-1 throws.
        return (BuildFlags) positions.get(index);
    }
}
