/*
 * Opens a market depth window for a contract through a minimal controller on the event thread. It
 * checks that a second open reuses the same controller and that the deep slot manager holds a slot
 * for the contract. It then checks that reset closes the window and frees the slot; reset runs in
 * finally, so a failed assertion does not leave the window open.
 */
package trader.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.DeepBookContent;

import feature.subscription.DeepSlotManager;

import jclient.ClientContext;
import jclient.Contract;

import lannovio.BookController;
import lannovio.IRestrictedWindow;
import lannovio.MarketDepthWindow;

import trader.common.factory.WindowOpener;

import veldaren.ManagedWindow;

/** A book window opens once for an instrument through its controller, in a slot with a depth line; the reset closes it and frees the line. */
class WindowControllerTest {

    /**
     * A controller whose filter keeps only market depth windows and whose content is the deep
     * book; its other hooks do nothing or return null.
     */
    static class DepthWindows extends WindowController {
        DepthWindows() {
            super(ClientContext.getInstance(), window -> window instanceof MarketDepthWindow);
        }

        public Class getContentClass() {
            return DeepBookContent.class;
        }

        public void openWindow() {
        }

        public ManagedWindow getManagedWindow() {
            return null;
        }

        public WindowOpener getOpener() {
            return null;
        }
    }

    @Test
    void depthWindowOpensOnceAndHoldsALine() throws Exception {
        IRestrictedWindow.Type type = IRestrictedWindow.Type.MARKET_DEPTH_WINDOW;
        DepthWindows windows = new DepthWindows();
        DeepSlotManager lines = ClientContext.getInstance().getMarketDataManager().getDeepSlotManager();
        Contract contract = new Contract(910101, "WCTEST", "SMART", "USD", "STK", null);
        // The open goes through invokeAndWait, so the window exists before the assertions run.
        SwingUtilities.invokeAndWait(() -> windows.activateWindow(type, null, contract, null, null, null, null, false));
        try {
            BookController controller = windows.getWindow(type, contract);
            assertNotNull(controller);
            assertTrue(controller.getWindow().getFrame().isVisible());
            assertTrue(lines.hasSlot(contract));
            // Opening again for the same type and contract is expected to reuse the open window
            // rather than add another.
            SwingUtilities.invokeAndWait(() -> windows.activateWindow(type, null, contract, null, null, null, null, false));
            assertEquals(1, windows.getWindows(type).size());
            assertSame(controller, windows.getWindow(type, contract));
        } finally {
            SwingUtilities.invokeAndWait(windows::reset);
        }
        assertNull(windows.getWindow(type, contract));
        assertFalse(lines.hasSlot(contract));
    }
}
