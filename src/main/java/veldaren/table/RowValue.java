package veldaren.table;

import feature.destination.SpecialRows;

/**
 * An element of a route list: a route node, or one of the special rows (separator, expander).
 */
class RowValue {
    private final RowNode node;

    RowValue(RowNode node) {
        this.node = node;
    }

    RowNode getNode() {
        return node;
    }

    boolean isSpecial() {
        return node == SpecialRows.SEPARATOR || node == SpecialRows.EXPANDER;
    }

    @Override
    public String toString() {
        // The expander shows a single space. The separator is not treated apart here, so it shows
        // its label or its name like any node.
        return node == SpecialRows.EXPANDER ? " " : (node.isFavorite() ? node.getLabel() : node.getName());
    }
}
