/*
 * Renders table header cells with the header's own foreground, background and font when the table
 * and its header exist. A null value appears as empty text, and the border is the look-and-feel's
 * Table.cellBorder. Implementing UIResource marks the renderer as supplied by the look and feel.
 */
package jalrotor;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

class HeaderCellRenderer extends DefaultTableCellRenderer
    implements UIResource
{
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
    	if( table != null)
        {
            JTableHeader header = table.getTableHeader();
            if( header != null)
            {
                setForeground(header.getForeground());
                setBackground(header.getBackground());
                setFont(header.getFont());
            }
        }
        setText(value != null ? value.toString() : "");
        setBorder(UIManager.getBorder("Table.cellBorder"));
        return this;
    }
}
