package trader.common.data.table;

/**
 * A column of a data table that an order record is shown in.
 */
public interface DataColumn {
}
