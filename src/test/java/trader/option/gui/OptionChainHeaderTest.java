/*
 * Shows a real option trader frame and finds its chain table. It works out where the calls' side
 * ends from the side the twin model gives each column. It then drags the first column toward the
 * last with synthetic mouse events and checks that the column stopped at the end of the calls'
 * side. All Swing work runs on the event thread, and the frame is disposed in finally.
 */
package trader.option.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import trader.option.OptionTraderFrame;

/**
 * The option trader's chain table header moves a column within the calls' or the puts' side,
 * never over the line between them.
 */
class OptionChainHeaderTest {
    /**
     * Presses in the middle of the from cell, drags in 4-pixel steps to the middle of the to cell,
     * and releases there, all at the vertical middle of the from cell.
     */
    private static void drag(JTableHeader header, int from, int to) {
        Rectangle a = header.getHeaderRect(from);
        Rectangle b = header.getHeaderRect(to);
        int y = a.y + a.height / 2;
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, a.x + a.width / 2, y, 1, false, MouseEvent.BUTTON1));
        // Both the step sign and the stop test follow from < to; for from 0 and to last, x grows
        // by 4 until it passes the last cell's middle.
        for (int x = a.x + a.width / 2; from < to ? x <= b.x + b.width / 2 : x >= b.x + b.width / 2; x += from < to ? 4 : -4) {
            header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, y, 0, false));
        }
        header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_RELEASED, 0, 0, b.x + b.width / 2, y, 1, false, MouseEvent.BUTTON1));
    }

    @Test
    void aColumnIsMovedWithinItsSideOnly() throws Exception {
        OptionTraderFrame[] frame = new OptionTraderFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new OptionTraderFrame(ClientContext.getInstance(), null);
            // The frame is sized and shown so the header is laid out and its cells have real
            // rectangles to drag between.
            frame[0].setSize(1400, 600);
            frame[0].setVisible(true);
        });
        try {
            SwingUtilities.invokeAndWait(() -> {
                OptionChainTable chain = OptionTraderPageTest.find(frame[0].getContentPane(), OptionChainTable.class);
                JTableHeader header = chain.getTableHeader();
                assertTrue(header instanceof OptionChainHeader);
                int count = header.getColumnModel().getColumnCount();
                int last = count - 1;
                int leftEnd = 0;
                // Walks right from view column 0 while the next column is on side 0; leftEnd ends
                // at the last index of the calls' side.
                while (chain.twinModel().getSide(header.getColumnModel().getColumn(leftEnd + 1).getModelIndex()) == 0) {
                    leftEnd++;
                }
                assertTrue(leftEnd >= 1 && leftEnd < last, "both sides have columns");
                // The TableColumn object is kept because its index changes with the drag; its
                // position is looked up again by identifier afterwards.
                TableColumn first = header.getColumnModel().getColumn(0);

                drag(header, 0, last);
                assertEquals(leftEnd, header.getColumnModel().getColumnIndex(first.getIdentifier()),
                        "dragged towards the puts, the call column stops at the end of the calls' side");
            });
        } finally {
            SwingUtilities.invokeAndWait(() -> frame[0].dispose());
        }
    }
}
