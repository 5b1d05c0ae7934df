package trader.common.data.table;

import jclient.Row;

/**
 * Visits each row of a table in turn.
 */
public interface RowVisitor {
    void visit(Row row);
}
