package jtable.basic;

/**
 * The "column tips" switch: table headers show each column's description as a tool tip.
 */
public class TableColumnTips extends javax.swing.table.JTableHeader {
    /**
     * Public and volatile, because NonEditableColumn and every header read it on each tip request.
     */
    public static volatile boolean enabled = true;

    public TableColumnTips(javax.swing.table.TableColumnModel model) {
        super(model);
    }

    /** The header's tool tip while column tips are on */
    @Override
    public String getToolTipText(java.awt.event.MouseEvent event) {
        // When off, the header shows no tip at all, including tips set on columns.
        return enabled ? super.getToolTipText(event) : null;
    }

    /** the wait cursor, set by BusyCursor */
    public static java.awt.Cursor waitCursor;
}
