/*
 * Checks three view actions against the client context's stored state. The option toggle flips the
 * view preference on each run. The all filter is turned on only by the exact command "ALL".
 * Clicking a flag menu's check item turns the display flag on, and the item is cleared when the
 * menu opens after the flag was turned off elsewhere. One main window is built before all the
 * tests and unregistered and disposed after them, so the tests share it.
 */
package jclient.action;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.MainWindow;
import jclient.action.ui2menu.FlagMenu;

import trader.common.tag.Tag;

/** The view menu's option toggle, its all filter and the flag menu's check item kept in step with the setting. */
@ExtendWith(FreshContextExtension.class)
class ViewOptionActionsTest {
    /**
     * Shared by every test in the class; built and torn down on the event thread by the BeforeAll
     * and AfterAll methods.
     */
    private static MainWindow window;

    @BeforeAll
    static void openWindow() throws Exception {
        ClientContext context = ClientContext.getInstance();
        SwingUtilities.invokeAndWait(() -> window = new MainWindow(context, context.getFrameManager().findFreeSlot()));
    }

    @AfterAll
    static void closeWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ClientContext.getInstance().getFrameManager().unregister(window);
            window.dispose();
        });
    }

    @Test
    void toggleFlipsTheStoredOptionEachTime() {
        ClientContext.Features preferences = ClientContext.getInstance().getPreferences().getViewPreferences();
        // Comparing with the starting value lets the check hold whatever value earlier tests left.
        boolean before = preferences.isOptionEnabled();
        ToggleFlagAction toggle = new ToggleFlagAction(new ViewPanel(window), new Tag("Toggle_Option"));
        toggle.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
        assertEquals(!before, preferences.isOptionEnabled());
        // The second run restores the preference, so the test leaves the setting as it found it.
        toggle.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
        assertEquals(before, preferences.isOptionEnabled());
    }

    @Test
    void onlyTheAllCommandTurnsTheAllFilterOn() {
        SetAllFilterAction action = new SetAllFilterAction(new ViewPanel(window), new Tag("All_Filter"));
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ALL"));
        assertTrue(window.getOptions().isAllFilter());
        // The command is matched case-sensitively: lower-case "all" turns the filter off instead
        // of keeping it on.
        action.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "all"));
        assertFalse(window.getOptions().isAllFilter());
    }

    @Test
    void openingTheFlagMenuShowsTheFlagSetElsewhere() throws Exception {
        // The whole check runs on the event thread, since it builds and clicks Swing components.
        SwingUtilities.invokeAndWait(() -> {
            FlagMenu menu = new FlagMenu(new Tag("Flag"));
            MenuCheckListener listener = new MenuCheckListener(menu);
            menu.addMenuListener(listener);
            FlagMenu.getCheckItem(menu).doClick();
            assertTrue(ClientContext.getInstance().getSettings().getDisplaySettings().isFlagEnabled());
            // Changing the setting directly, not through the menu, acts like a change made
            // elsewhere in the program.
            ClientContext.getInstance().getSettings().getDisplaySettings().setFlagEnabled(false);
            // Calling menuSelected by hand acts like the menu opening; the listener then sets the
            // check item from the stored flag, now false.
            listener.menuSelected(new MenuEvent(menu));
            assertFalse(FlagMenu.getCheckItem(menu).isSelected());
        });
    }
}
