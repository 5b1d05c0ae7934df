package trader.option.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * The cell of a chain's description column: the text with two narrow colour marks on its left,
 * one for the row's own instrument and one for its parent's. The column sets the parts for each row.
 */
class DescriptionRenderer extends JPanel implements TableCellRenderer {
    /**
     * One shared panel paints every cell of the column, so each row must set all its parts again.
     */
    static final DescriptionRenderer DEFAULT_RENDERER = new DescriptionRenderer(false);
    /** the alternate style puts the marks on the right of the text */
    static final DescriptionRenderer ALTERNATE_RENDERER = new DescriptionRenderer(true);

    final JLabel m_panel = new JLabel();
    final JPanel m_rowMarker = new JPanel();
    final JPanel m_parentMarker = new JPanel();

    private DescriptionRenderer(boolean alternate) {
        super(new BorderLayout());
        // The label is opaque so that it paints its own background.
        m_panel.setOpaque(true);
        JPanel marks = new JPanel(new BorderLayout());
        // Each mark is 3 pixels wide. BorderLayout stretches its height of 1 to the full cell
        // height.
        m_rowMarker.setPreferredSize(new Dimension(3, 1));
        m_parentMarker.setPreferredSize(new Dimension(3, 1));
        // In both styles the parent's mark sits left of the row's mark.
        marks.add(m_parentMarker, BorderLayout.WEST);
        marks.add(m_rowMarker, BorderLayout.EAST);
        add(marks, alternate ? BorderLayout.EAST : BorderLayout.WEST);
        add(m_panel, BorderLayout.CENTER);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused,
            int row, int column) {
        // Only a String changes the text. Any other value keeps the text the shared label last
        // had.
        if (value instanceof String) {
            m_panel.setText((String) value);
        }
        return this;
    }
}
