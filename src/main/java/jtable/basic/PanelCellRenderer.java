package jtable.basic;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

/**
 * A cell renderer that draws its cells with a panel of components, which it fills anew for each
 * cell.
 */
public abstract class PanelCellRenderer extends JPanel implements TableCellRenderer {
}
