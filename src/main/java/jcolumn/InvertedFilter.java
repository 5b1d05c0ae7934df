package jcolumn;

import jclient.Cell;

/**
 * Filter of rows quoted in the inverse direction: accepts the cells the base contract check refuses.
 */
class InvertedFilter extends NamedFilter {

    @Override
    public boolean accepts(Cell cell) {
        // Accepts exactly the cells acceptsContract refuses, so the two filters never overlap.
        return !acceptsContract(cell);
    }

    InvertedFilter(String label) {
        super(label);
    }
}
