package jalrorio.strategy.filter;

import jsecdef.SecDef;

/**
 * The last check of ColumnFilter.filter: which of the definitions that match the columns are
 * kept.
 */
public interface RowSelector {
    /**
     * Called only for definitions that already matched the columns.
     */
    boolean accepts(SecDef sd);
}
