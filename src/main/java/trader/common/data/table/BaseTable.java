package trader.common.data.table;

/**
 * A table whose header menu works on the columns of its layout.
 */
public interface BaseTable extends TableData {
}
