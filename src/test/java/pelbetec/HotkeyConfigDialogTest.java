/*
 * Builds a main window and hotkey editor on the event thread, finds the editor row showing Buy on
 * a key ending in "+B", and rebinds it to Ctrl+J. It does this by sending synthetic key presses to
 * a KeyField's listeners and applying the field's hotkey with changeRow. It then inserts and
 * selects a ticker row and passes Ctrl+B and Ctrl+J presses to the global key handler, taking a
 * consumed event as a command that ran. The finally block puts the original hotkey back in that
 * row and disposes the editor and window, so the default binding holds for later code.
 */
package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.MainWindow;
import jclient.Row;
import jclient.TablePage;

/**
 * A hotkey edited in the hotkey editor takes the key pressed in its field: Ctrl+B's Buy moved to
 * Ctrl+J buys on Ctrl+J, and Ctrl+B runs nothing; a modifier pressed alone is no key.
 */
class HotkeyConfigDialogTest {
    @Test
    void anEditedHotkeyRunsItsCommandOnTheNewKeyOnly() throws Exception {
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        HotkeyConfigDialog[] dialog = new HotkeyConfigDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
            window[0].initialize();
            dialog[0] = new HotkeyConfigDialog(window[0], context.getHotkeyManager());
        });
        // The filtered model is what the editor displays; row lookups read it, and the assertion
        // on the new key expects changeRow to update it.
        TableModel shown = HotkeyConfigDialog.getFilteredModel(dialog[0]);
        int row = -1;
        for (int i = 0; i < shown.getRowCount(); i++) {
            // The loop keeps the last matching row; row stays -1 when there is none.
            if ("Buy".equals(shown.getValueAt(i, 0)) && String.valueOf(shown.getValueAt(i, 1)).endsWith("+B")) {
                row = i;
            }
        }
        assertTrue(row >= 0, "Ctrl+B buys by default");
        // A final copy, so the event-thread lambda can use the index.
        final int buyRow = row;
        // The manager's keyboard Buy hotkey, mouse bindings excluded, seeds the field and is
        // restored in the finally block.
        Hotkey original = (Hotkey) context.getHotkeyManager().getHotkeys().stream()
                .filter(h -> ((Hotkey) h).getAction() == DefaultBuyAction.INSTANCE && !((Hotkey) h).isMouse())
                .findFirst().get();
        try {
            TablePage page = window[0].getCurrentPage();
            boolean[] handled = new boolean[3];
            HotkeyConfigDialog.KeyField[] field = new HotkeyConfigDialog.KeyField[1];
            SwingUtilities.invokeAndWait(() -> {
                field[0] = new HotkeyConfigDialog.KeyField(original);
                // Ctrl pressed alone; the field is expected to keep the very same hotkey object.
                type(field[0], KeyEvent.VK_CONTROL);
                handled[2] = field[0].hotkey == original;
                type(field[0], KeyEvent.VK_J);
                // Puts the field's new Ctrl+J hotkey into the found editor row.
                dialog[0].changeRow(buyRow, field[0].hotkey);
                page.insertRow(-1, new Row(new Contract(8314, "IBM", "SMART", "USD", "STK", null)));
                // Selects the ticker row so the Buy command has a row to act on.
                page.getTable().setRowSelectionInterval(0, 0);
                // Ctrl+B must now go unconsumed, since Buy was moved off it.
                handled[0] = press(page, KeyEvent.VK_B);
                handled[1] = press(page, KeyEvent.VK_J);
            });
            assertTrue(handled[2], "Ctrl pressed alone leaves the hotkey as it was");
            assertTrue(field[0].getText().endsWith("+J"), field[0].getText());
            assertEquals(field[0].getText(), shown.getValueAt(buyRow, 1), "the row shows the new key");
            assertFalse(handled[0], "the old key runs nothing");
            assertTrue(handled[1]);
            // Buy adds an order row at index 1, under the ticker at index 0.
            assertTrue(page.getRow(1) instanceof Cell, "an order row under the ticker");
        } finally {
            SwingUtilities.invokeAndWait(() -> {
                dialog[0].changeRow(buyRow, original);
                dialog[0].dispose();
                // Removes the window from the frame manager before disposing it, so the manager no
                // longer holds it.
                context.getFrameManager().unregister(window[0]);
                window[0].dispose();
            });
        }
    }

    /** a key pressed in the field with Ctrl held */
    private static void type(HotkeyConfigDialog.KeyField field, int key) {
        // Builds a KEY_PRESSED event with the Ctrl mask and no character, and calls each of the
        // field's key listeners directly, so the handling runs at once on the caller's thread
        // instead of going through the event queue.
        KeyEvent e = new KeyEvent(field, KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED);
        for (KeyListener listener : field.getKeyListeners()) {
            listener.keyPressed(e);
        }
    }

    /** a Ctrl+key press on the page's table, as the application-wide key handler sees it */
    private static boolean press(TablePage page, int key) {
        // Calls the global handler directly and reports whether it consumed the event, which the
        // tests read as a command having run.
        KeyEvent e = new KeyEvent(page.getTable(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
                InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED);
        GlobalKeyHandler.INSTANCE.eventDispatched(e);
        return e.isConsumed();
    }
}
