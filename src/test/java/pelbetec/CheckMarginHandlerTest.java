package pelbetec;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.WhatIfDialog;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;

import trader.common.hotkey.HotkeyCommand;

/** The Check Margin hotkey sends the selected order as a what-if order; the server's answer shows in the preview window. */
class CheckMarginHandlerTest {
    @Test
    void checkMarginShowsTheWhatIfAnswerOfTheSelectedOrder() throws Exception {
        ServerLogon logon = new ServerLogon("margo");
        try {
            ClientContext context = logon.connectAccount();
            Cell order = new Cell(new Contract(8316, "AAPL", "SMART", "USD", "STK", null));
            order.setQuantity(10);
            order.setOrderTypeCode("LMT");
            order.setLimitPrice(100.0);

            new CheckMarginHandler(new CheckMarginAction(), context).execute(HotkeyCommand.NONE, order);

            WhatIfDialog shown = null;
            for (int i = 0; i < 100 && shown == null; i++) {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w instanceof WhatIfDialog && w.isShowing()) {
                        shown = (WhatIfDialog) w;
                    }
                }
            }
            assertTrue(shown != null, "no what-if preview of the order");
            WhatIfDialog dialog = shown;
            SwingUtilities.invokeAndWait(dialog::dispose);
        } finally {
            logon.close();
        }
    }
}
