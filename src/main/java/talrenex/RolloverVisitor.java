package talrenex;

import jclient.Instrument2;

/**
 * Visits the rows of the executions tree with their instruments, for the option rollover.
 */
interface RolloverVisitor
{
    /**
     * Called for each row, with the instrument the row belongs to.
     */
    void visit(Instrument2 instrument, RowData row);
}
