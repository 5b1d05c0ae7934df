/*
 * Builds page settings tied to account U4711 and creates a main window on the event thread before
 * building a NewPageHost. The host's account field and show-all box are then read through its
 * static accessors. The field must show the account id, and the box must be disabled and unticked
 * even though the settings carry SHOW_ALL_ORDERS.
 */
package veldaren.newpage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ShowOrderType;
import jalrotor.AccountSelection;
import jalrotor.defaults.AccountSpec;
import jclient.ClientContext;
import jclient.MainWindow;

/**
 * The page settings panel of a page tied to one account shows that account, and its show-all box
 * can be neither ticked nor changed.
 */
class PageAccountFieldTest {
    @Test
    void aPageTiedToAnAccountShowsItAndCannotShowAllOrders() throws Exception {
        // The AccountSelection of a single AccountSpec is what ties the page to one account.
        PageSettings settings = new PageSettings("Account_Page", "Account_Page", "", 6, "Default", true, true,
                ShowOrderType.SHOW_ALL_ORDERS, true, new AccountSelection(new AccountSpec("U4711")), null, null, false);
        ClientContext context = ClientContext.getInstance();
        MainWindow[] window = new MainWindow[1];
        // Holder arrays let the event-thread lambda hand the window and host back to the test
        // thread.
        NewPageHost[] host = new NewPageHost[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                context.setClientFrame(null);
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
                host[0] = new NewPageHost(settings, true);
            });

            assertEquals("U4711", NewPageHost.getTextField(host[0]).getText());
            assertFalse(NewPageHost.getCheckBox(host[0]).isEnabled());
            assertFalse(NewPageHost.getCheckBox(host[0]).isSelected());
        } finally {
            // The window stays null if building failed before it was assigned, so cleanup is
            // skipped then.
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }
}
