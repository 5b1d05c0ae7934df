package feature.destination;

import veldaren.table.RowNode;

/**
 * The rows of the route lists that are no route: the line between the favorites and the other
 * routes, and the row that shows the hidden routes.
 */
public final class SpecialRows {
    /**
     * Told apart by identity, not by these blank names.
     */
    public static final RowNode SEPARATOR = new RowNode("", null, null);
    public static final RowNode EXPANDER = new RowNode(" ", null, null);

    private SpecialRows() {
    }
}
