/*
 * Filter that accepts a cell exactly when the inherited acceptsContract check does.
 */
package jcolumn;

import jclient.Cell;

class ClassifiedFilter extends NamedFilter {

    @Override
    public boolean accepts(Cell cell) {
        return acceptsContract(cell);
    }

    ClassifiedFilter(String label) {
        super(label);
    }
}
