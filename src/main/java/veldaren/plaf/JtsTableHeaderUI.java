package veldaren.plaf;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.CellRendererPane;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header delegate that paints each column's header cell itself, in the header font, through
 * a renderer pane its subclasses may make; it keeps which column the mouse presses, so the pane can
 * show it pressed.
 */
public class JtsTableHeaderUI extends JtsLFTableHeaderUI {
    /**
     * -1 until the first press; columnAtPoint also gives -1 for a press beyond the last column.
     */
    private int pressedColumn = -1;
    private boolean pressed;

    private final MouseListener pressTracker = new MouseAdapter() {
        @Override
        public void mousePressed(MouseEvent e) {
            pressedColumn = header.columnAtPoint(e.getPoint());
            pressed = true;
            header.repaint();
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            // Release clears pressed but keeps pressedColumn, so getPressedColumn still names the
            // last pressed column.
            pressed = false;
            header.repaint();
        }
    };

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // The base delegate's renderer pane is removed before its replacement is added, so the
        // header never holds both.
        header.remove(rendererPane);
        rendererPane = createRendererPane();
        header.add(rendererPane);
    }

    @Override
    protected void installListeners() {
        super.installListeners();
        header.addMouseListener(pressTracker);
    }

    @Override
    protected void uninstallListeners() {
        header.removeMouseListener(pressTracker);
        super.uninstallListeners();
    }

    /** the font the header cells are painted in: the look and feel's header font */
    protected Font getHeaderFont() {
        return UIManager.getFont("TableHeader.font");
    }

    /** the pane the header cells are painted through */
    protected CellRendererPane createRendererPane() {
        return new CellRendererPane();
    }

    protected javax.swing.table.JTableHeader getHeader() {
        return header;
    }

    /** the column last pressed; -1 for none */
    protected int getPressedColumn() {
        return pressedColumn;
    }

    /** the mouse is down on the pressed column */
    protected boolean isPressed() {
        return pressed;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        TableColumnModel columns = header.getColumnModel();
        // Cells outside the clip are skipped; a null clip paints every column.
        Rectangle clip = g.getClipBounds();
        for (int i = 0; i < columns.getColumnCount(); i++) {
            Rectangle cell = header.getHeaderRect(i);
            if (clip != null && !cell.intersects(clip)) {
                continue;
            }
            TableColumn column = columns.getColumn(i);
            // A column's own header renderer wins over the header's default one.
            TableCellRenderer renderer = column.getHeaderRenderer() != null ? column.getHeaderRenderer() : header.getDefaultRenderer();
            // Row -1 marks a header cell. Cells are never drawn selected or focused; a subclass
            // reads the press state instead.
            Component rendererComp = renderer.getTableCellRendererComponent(header.getTable(), column.getHeaderValue(), false, false, -1, i);
            // Fetched per cell so a subclass may vary it; null keeps the renderer's own font.
            Font font = getHeaderFont();
            if (font != null) {
                rendererComp.setFont(font);
            }
            paintCell(rendererComp, g, i, -1, cell.x, cell.y);
        }
        // Drops the renderer components the pane collected while painting, so none stays a child
        // of the header.
        rendererPane.removeAll();
    }

    /** Paints the renderer as the header cell of the column (line) at x, y. */
    public void paintCell(Component rendererComp, Graphics g, int line, int row, int x, int y) {
        // Width and height come from the column's header rect, the position from the caller.
        Rectangle cell = header.getHeaderRect(line);
        rendererPane.paintComponent(g, rendererComp, header, x, y, cell.width, cell.height, true);
    }
}
