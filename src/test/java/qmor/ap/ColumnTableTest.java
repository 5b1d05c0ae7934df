/*
 * Opens an order's additional parameters popup through a real Swing frame and checks what it
 * offers and what its edits do to the order. The page holds one order, shown in a CustomTable. A
 * synthetic press on the order's badge cell opens the popup. The test polls the open windows for a
 * visible PopupDialog and searches it for its ColumnTable. It then edits that table's
 * OrderTableModel both directly and through a cell editor, and polls the order's attributes,
 * because the edits reach the order asynchronously. Every window is disposed at the end, even when
 * an assertion fails.
 */
package qmor.ap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.Contract;
import jclient.CustomTable;
import jclient.TablePage;
import jcolumn.AdditionalParametersColumn;
import jcolumn.Layout;
import jtable.basic.TableColumnList;
import norrivio.attribs.PricePrecautionaryPct;

/** The additional parameters popup of an order on a page: it opens on a press of the badge cell with the order's editable attributes, an edit reaches the order, and the receipt time shows once the order has one. */
class ColumnTableTest {
    @Test
    void popupOffersTheOrdersParametersAndEditsThem() throws Exception {
        Layout layout = new Layout("Orders");
        // The layout holds only this column, so column 0 of the grid is the badge cell that is
        // pressed below.
        layout.getColumns().add(new AdditionalParametersColumn());
        TableColumnList columns = new TableColumnList();
        columns.addAll(layout.getColumns());
        TablePage page = new TablePage(columns);
        page.setLayout(layout);
        // The order is the page's only row, so it is row 0 when the badge cell is located.
        Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
        page.insertRow(-1, order);
        JFrame frame = new JFrame();
        // The one-element array carries the table out of the lambda, because a lambda may capture
        // only effectively final locals.
        CustomTable[] grid = new CustomTable[1];
        // The frame is built and shown on the event dispatch thread. invokeAndWait returns only
        // after setVisible has run there.
        SwingUtilities.invokeAndWait(() -> {
            grid[0] = new CustomTable(page);
            frame.add(new JScrollPane(grid[0]));
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
        try {
            // the popup closes when its window moves or resizes: the window settles first
            Thread.sleep(500);
            // The empty task returns only after the events queued before it have run, so the press
            // is not handled while the window is still settling.
            SwingUtilities.invokeAndWait(() -> { });
            // a press on the order's badge cell opens the popup
            SwingUtilities.invokeAndWait(() -> {
                // Passing true makes the rectangle include the cell's spacing. The press lands 5
                // pixels inside its top left corner.
                java.awt.Rectangle badge = grid[0].getCellRect(0, 0, true);
                // dispatchEvent hands the press straight to the table's listeners on this thread,
                // with no native input involved.
                grid[0].dispatchEvent(new java.awt.event.MouseEvent(grid[0], java.awt.event.MouseEvent.MOUSE_PRESSED,
                        System.currentTimeMillis(), java.awt.event.InputEvent.BUTTON1_DOWN_MASK, badge.x + 5, badge.y + 5, 1, false,
                        java.awt.event.MouseEvent.BUTTON1));
            });
            ColumnTable[] shown = new ColumnTable[1];
            // Polls at most 100 times, 20 ms apart, for about two seconds. The windows are read on
            // the event thread.
            for (int i = 0; i < 100 && shown[0] == null; i++) {
                Thread.sleep(20);
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof PopupDialog && w.isVisible()) {
                            shown[0] = find(((PopupDialog) w).getContentPane());
                        }
                    }
                });
            }
            ColumnTable table = shown[0];
            assertNotNull(table, "the popup shows the order's parameters");
            OrderTableModel model = (OrderTableModel) table.getModel();
            // rowOf matches rows by column id. The assertion messages tie id 3373 to the
            // precautionary percent and 3375 to the receipt time.
            int percent = rowOf(model, 3373);
            assertTrue(percent >= 0, "the precautionary percent is offered");
            assertEquals(-1, rowOf(model, 3375), "no receipt time before the order is acknowledged");

            // Column 1 is the value column that is read back below. The write goes through the
            // model, not an editor.
            model.setValueAt(Double.valueOf(5), percent, 1);
            // The attribute stays null until the edit has reached the order, so the loop waits up
            // to about two seconds for it.
            for (int i = 0; i < 100 && order.getAttributes().getValue(PricePrecautionaryPct.class) == null; i++) {
                Thread.sleep(20);
            }
            assertEquals(Double.valueOf(5), order.getAttributes().getValue(PricePrecautionaryPct.class));
            // The model shows the stored Double as text, and Double.toString(5.0) gives "5.0".
            assertEquals("5.0", model.getValueAt(percent, 1));

            // Post Only is edited in a check box: a click ticks it and the order takes it
            int postOnly = -1;
            // The conditional keeps the previous index when a row does not match, so if several
            // rows match, the last one wins.
            for (int i = 0; i < model.getRowCount(); i++) {
                postOnly = model.getRow(i).getColumn() instanceof jcolumn.BooleanAttributeColumn
                        && ((jcolumn.BooleanAttributeColumn) model.getRow(i).getColumn()).getAttribute() == norrivio.attribs.PostOnly.INSTANCE ? i : postOnly;
            }
            assertTrue(postOnly >= 0, "Post Only is offered");
            // The index is copied into an effectively final local so the lambda below can use it.
            int postOnlyRow = postOnly;
            SwingUtilities.invokeAndWait(() -> {
                // Editing happens on the event thread. doClick ticks the check box, and
                // stopCellEditing commits the editor's value to the model.
                assertTrue(table.editCellAt(postOnlyRow, 1), "Post Only has an editor");
                ((javax.swing.JCheckBox) table.getEditorComponent()).doClick();
                table.getCellEditor().stopCellEditing();
            });
            for (int i = 0; i < 100 && order.getAttributes().getValue(norrivio.attribs.PostOnly.class) == null; i++) {
                Thread.sleep(20);
            }
            assertEquals(Boolean.TRUE, order.getAttributes().getValue(norrivio.attribs.PostOnly.class));

            // The receipt row is offered only after the model is reloaded. Afterwards the test
            // keeps reading the model object fetched earlier.
            order.setReceiptTime(System.currentTimeMillis());
            SwingUtilities.invokeAndWait(table::reloadModel);
            int receipt = rowOf(model, 3375);
            assertTrue(receipt >= 0, "the receipt time is offered once the order has one");
            // The receipt time must show as two-digit hours, minutes and seconds separated by
            // colons.
            assertTrue(String.valueOf(model.getValueAt(receipt, 1)).matches("\\d\\d:\\d\\d:\\d\\d"));
        } finally {
            // Disposes every window the JVM knows, popup included, whether the test passed or
            // failed.
            SwingUtilities.invokeAndWait(() -> {
                for (Window w : Window.getWindows()) {
                    w.dispose();
                }
            });
        }
    }

    /**
     * Depth-first search in component order. It returns the first ColumnTable found at any depth,
     * or null when there is none.
     */
    private static ColumnTable find(java.awt.Container container) {
        for (java.awt.Component c : container.getComponents()) {
            ColumnTable found = c instanceof ColumnTable ? (ColumnTable) c
                    : c instanceof java.awt.Container ? find((java.awt.Container) c) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Skips rows that have no column. It returns the first row whose column has the id, or -1 when
     * no row has it.
     */
    private static int rowOf(OrderTableModel model, int columnId) {
        for (int i = 0; i < model.getRowCount(); i++) {
            if (model.getRow(i).getColumn() != null && model.getRow(i).getColumn().getId() == columnId) {
                return i;
            }
        }
        return -1;
    }
}
