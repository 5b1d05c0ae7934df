package trader.common.data.table;

/**
 * Told of the changes of a table model the program's tables show.
 */
public interface TableModelListener extends javax.swing.event.TableModelListener {
}
