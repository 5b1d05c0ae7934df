package jcolumn.summary;

import jcolumn.TickerColumn;

/**
 * A column of the execution summary, whose rows are the positions the executions make. Holds the
 * control flag the summary columns read; 0 is the normal path.
 */
public abstract class AbstractExecReportColumn extends TickerColumn {
    /**
     * Public, static and not final: one value shared by every summary column, which any code may
     * change.
     */
    public static int NORISK = 0;

    protected AbstractExecReportColumn(int id, int sortId) {
        super(id, sortId);
    }
}
