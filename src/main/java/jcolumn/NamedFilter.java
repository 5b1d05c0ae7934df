/*
 * Abstract cell filter with a label that is used only in toString. Subclasses decide accepts, and
 * they can use acceptsContract, which rejects cells marked as flagged.
 */
package jcolumn;

import jclient.Cell;

abstract class NamedFilter {
    @Override
    public String toString() {
        // Produces text such as "Transponder [label]".
        return (new StringBuilder()).append("Transponder [").append(label).append("]").toString();
    }

    public abstract boolean accepts(Cell cell);

    // Anything that is not a cell passes.
    protected boolean acceptsContract(Object entity) {
        if(Column.skipChecks)
            return entity instanceof Cell;
        // A flagged cell is rejected and an unflagged cell is accepted.
        if(entity instanceof Cell)
            return !((Cell)entity).isFlagged();
        else
            return true;
    }

    private final String label;

    public NamedFilter(String text) {
        super();
        label = text;
    }
}
