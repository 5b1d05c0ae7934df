/*
 * Row selector that accepts every security definition, so none is dropped.
 */
package jalrorio.strategy.filter;

import jsecdef.SecDef;

/**
 * Keeps every definition.
 */
class AllRowsSelector implements RowSelector {
    public boolean accepts(SecDef sd) {
        return true;
    }
}
