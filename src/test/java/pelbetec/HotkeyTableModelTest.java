/*
 * Builds a main window and hotkey editor, then edits a new HotkeyTableModel on that editor. It
 * appends Ctrl+Y Buy and Ctrl+Y Sell, deletes the Sell row and presses Ctrl+Y through the global
 * key handler with a ticker row selected. The press must be consumed and add a buy order row under
 * the ticker, and that row must become the window's selection. Deleting the Buy row then must
 * leave Ctrl+Y unconsumed. rows, the model's count before any edit, locates the appended rows: Buy
 * at rows, Sell at rows + 1.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;

/**
 * A hotkey added in the hotkey editor runs its command from the keyboard: Ctrl+Y buys the selected
 * ticker row (an order row under it), also after a Sell added on the same key is removed; once
 * removed the key does nothing.
 */
class HotkeyTableModelTest {
    @Test
    void anAddedHotkeyBuysTheSelectedRowUntilItIsRemoved() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        HotkeyConfigDialog[] dialog = new HotkeyConfigDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
            window[0].initialize();
            dialog[0] = new HotkeyConfigDialog(window[0], context.getHotkeyManager());
        });
        try {
            TablePage page = window[0].getCurrentPage();
            HotkeyTableModel model = new HotkeyTableModel(dialog[0]);
            // Taken before the appends, so Buy lands at index rows and Sell at rows + 1.
            int rows = model.getRowCount();
            boolean[] handled = new boolean[2];
            SwingUtilities.invokeAndWait(() -> {
                page.insertRow(-1, new Row(new Contract(8314, "IBM", "SMART", "USD", "STK", null)));
                page.getTable().setRowSelectionInterval(0, 0);
                HotkeyTableModel.appendHotkey(model,
                        new Hotkey(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK, DefaultBuyAction.INSTANCE));
                HotkeyTableModel.appendHotkey(model,
                        new Hotkey(KeyEvent.VK_Y, InputEvent.CTRL_DOWN_MASK, DefaultSellAction.INSTANCE));
                // Removes the Sell row, appended second, leaving only Buy on Ctrl+Y.
                HotkeyTableModel.deleteHotkey(model, rows + 1);
                handled[0] = press(page, KeyEvent.VK_Y);
            });
            assertEquals(rows + 1, model.getRowCount());
            // Column 0 holds the command name and column 1 the key text, here ending in "+Y".
            assertEquals("Buy", model.getValueAt(rows, 0));
            assertTrue(String.valueOf(model.getValueAt(rows, 1)).endsWith("+Y"), String.valueOf(model.getValueAt(rows, 1)));
            assertTrue(handled[0]);
            assertTrue(page.getRow(1) instanceof Cell, "an order row under the ticker");
            // The new order is not a sell, so the deleted Sell binding took no part.
            assertFalse(((Cell) page.getRow(1)).isSell());
            // The first record of the window's selection must hold the new order row.
            assertEquals(page.getRow(1), window[0].getSelectionProvider().getSelection()[0].getOrder(),
                    "the new order row is the window's selection, which the order hotkeys act on");

            SwingUtilities.invokeAndWait(() -> {
                // Removes the Buy row, bringing the model back to its starting count.
                HotkeyTableModel.deleteHotkey(model, rows);
                handled[1] = press(page, KeyEvent.VK_Y);
            });
            // With both added rows gone, the model is back to its count before the edits.
            assertEquals(rows, model.getRowCount());
            assertFalse(handled[1], "a removed hotkey runs nothing");
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                dialog[0].dispose();
                context.getFrameManager().unregister(window[0]);
                window[0].dispose();
            });
        }
    }

    /** a Ctrl+key press on the page's table, as the application-wide key handler sees it */
    private static boolean press(TablePage page, int key) {
        // Calls the global handler directly and reports whether it consumed the event, which the
        // test reads as a command having run.
        KeyEvent e = new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED);
        GlobalKeyHandler.INSTANCE.eventDispatched(e);
        return e.isConsumed();
    }
}
