package jfix;

import java.util.ArrayList;
import java.util.List;

import jalrotor.Position;

/**
 * The currency positions of one account update, in the order they came.
 */
public class PositionUpdateBatch {
    private final List<Position> positions = new ArrayList<Position>();

    /**
     * Positions are kept in arrival order. get(i) returns the i-th one added.
     */
    public void add(Position position) {
        positions.add(position);
    }

    public int size() {
        return positions.size();
    }

    public Position get(int index) {
        return positions.get(index);
    }
}
