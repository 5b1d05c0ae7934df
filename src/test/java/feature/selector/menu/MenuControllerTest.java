/*
 * Exercises MenuController over small Swing menus. A feature is switched off by adding it to the
 * selector's private disabled set through reflection, and every test removes it again in finally.
 * Controllers are started, stopped, reset or refreshed on the event thread, often followed by an
 * empty invokeAndWait so work they queue has run. PopupMenu shows and hides are faked by calling
 * listeners directly. The static refreshed and refresh-requested flags are cleared after the tests
 * that set them.
 */
package feature.selector.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import feature.selector.SelectionItem;

import jclient.ClientContext;
import jclient.FreshContextExtension;
import jclient.SelectorPopupMenu;

/** A menu's controller marks the item of a feature turned off hidden; picking it hands the feature's key on to turn it on, and once on the item is as it was. */
@ExtendWith(FreshContextExtension.class)
class MenuControllerTest {

    @Test
    void itemOfAFeatureTurnedOffIsMarkedHiddenAndPickingItAsksForTheFeature() throws Exception {
        ClientContext app = ClientContext.getInstance();
        ClientContext.SelectorManager features = app.getSettings().getVisibility();
        SelectionItem feature = new SelectionItem("MenuControllerTest.quotes");
        JPopupMenu popup = new JPopupMenu();
        JMenuItem item = new JMenuItem("Quotes");
        popup.add(item);
        popup.add(new JMenuItem("Other"));
        // Keeps the item's original UI object, so the test can later check that this exact object
        // comes back.
        Object shownUi = item.getUI();
        MenuBuilder builder = new MenuBuilder(app);
        builder.b(popup, "Quotes", feature);
        // Adding the feature to this set is what turns it off for the controller.
        Set disabled = disabled(app);
        disabled.add(feature);
        try {
            List<String> picked = new ArrayList<>();
            // The listener records each action command it receives.
            MenuController controller = new MenuController(builder, popup, app, e -> picked.add(e.getActionCommand()));
            SwingUtilities.invokeAndWait(controller::refresh);
            // While the feature is off, refresh swaps the item's UI for HiddenMenuItemUI.
            assertTrue(item.getUI() instanceof HiddenMenuItemUI);

            SwingUtilities.invokeAndWait(item::doClick);
            // The command handed on is the feature's key, not the item's text "Quotes".
            assertEquals(List.of("MenuControllerTest.quotes"), picked);

            disabled.remove(feature);
            SwingUtilities.invokeAndWait(controller::refresh);
            // Once the feature is on again, refresh restores the original UI by identity, removes
            // the item's action and leaves its text set.
            assertTrue(item.getUI() == shownUi);
            assertNull(item.getAction());
            assertFalse(item.getText() == null);
        } finally {
            disabled.remove(feature);
        }
    }

    @Test
    void aTradeContextsControllerTakesOverItsSubmenusUntilStoppedAndRefreshesOnlyOnItsFirstShow() throws Exception {
        ClientContext app = ClientContext.getInstance();
        SelectionItem feature = new SelectionItem("MenuControllerTest.inner");
        SelectorPopupMenu popup = new SelectorPopupMenu(app);
        JMenu sub = new JMenu("Sub");
        JMenuItem inner = new JMenuItem("Inner");
        sub.add(inner);
        popup.add(sub);
        MenuBuilder builder = new MenuBuilder(app);
        builder.b(sub.getPopupMenu(), "Inner", feature);
        Set disabled = disabled(app);
        disabled.add(feature);
        try {
            MenuController controller = new MenuController(builder, popup, app, null);
            // The cast shows that building the parent controller installed a MenuController as the
            // submenu's action.
            MenuController subController = (MenuController) sub.getAction();
            SwingUtilities.invokeAndWait(controller::start);
            SwingUtilities.invokeAndWait(() -> { });
            assertTrue(inner.getUI() instanceof HiddenMenuItemUI);

            disabled.remove(feature);
            SwingUtilities.invokeAndWait(subController::refresh);
            // While the parent controller is started, the submenu's own refresh changes nothing.
            assertTrue(inner.getUI() instanceof HiddenMenuItemUI, "a submenu's own controller stands down");

            // The first show of the popup refreshes the submenu's items, so the item is no longer
            // hidden.
            SwingUtilities.invokeAndWait(() -> fire(popup, true));
            assertFalse(inner.getUI() instanceof HiddenMenuItemUI);
            disabled.add(feature);
            // The feature is off again and the popup is hidden and shown again, yet the item stays
            // unhidden, because only the first show refreshes.
            SwingUtilities.invokeAndWait(() -> { fire(popup, false); fire(popup, true); });
            assertFalse(inner.getUI() instanceof HiddenMenuItemUI, "refreshed on the first show only");

            // After stop, and a flush of any queued work, the submenu's own refresh takes effect
            // again.
            SwingUtilities.invokeAndWait(controller::stop);
            SwingUtilities.invokeAndWait(() -> { });
            disabled.remove(feature);
            SwingUtilities.invokeAndWait(subController::refresh);
            assertFalse(inner.getUI() instanceof HiddenMenuItemUI, "once stopped, the submenu's controller is back");
        } finally {
            disabled.remove(feature);
            // Clears the static first-show flag so later tests start fresh.
            MenuController.setRefreshed(false);
        }
    }

    @Test
    void aMenuOfTheBarRefreshesWhenItNextShowsAfterARefreshIsAskedFor() throws Exception {
        ClientContext app = ClientContext.getInstance();
        SelectionItem feature = new SelectionItem("MenuControllerTest.buy");
        JMenuBar bar = new JMenuBar();
        JMenu trade = new JMenu("Trade");
        JMenuItem buy = new JMenuItem("Buy");
        trade.add(buy);
        bar.add(trade);
        MenuBuilder builder = new MenuBuilder(app);
        builder.b(trade.getPopupMenu(), "Buy", feature);
        Set disabled = disabled(app);
        disabled.add(feature);
        try {
            SwingUtilities.invokeAndWait(new MenuController(builder, bar, app, null)::start);
            // A show and hide with no refresh requested leaves the item as it is, even though its
            // feature is off.
            SwingUtilities.invokeAndWait(() -> { fire(trade.getPopupMenu(), true); fire(trade.getPopupMenu(), false); });
            assertFalse(buy.getUI() instanceof HiddenMenuItemUI, "no refresh was asked for");

            // Once a refresh is requested, the next show of the bar's menu applies it.
            MenuController.setRefreshRequested(true);
            SwingUtilities.invokeAndWait(() -> { fire(trade.getPopupMenu(), true); fire(trade.getPopupMenu(), false); });
            assertTrue(buy.getUI() instanceof HiddenMenuItemUI);
            // Showing the menu consumed the request, so the static flag is false again.
            assertFalse(MenuController.isRefreshRequested());
        } finally {
            disabled.remove(feature);
            MenuController.setRefreshRequested(false);
        }
    }

    @Test
    void resetShowsOnlyTheItemsOfFeaturesOnAndPreparesTheSubmenusClosed() throws Exception {
        ClientContext app = ClientContext.getInstance();
        SelectionItem feature = new SelectionItem("MenuControllerTest.sell");
        JPopupMenu popup = new JPopupMenu();
        JMenu orders = new JMenu("Orders");
        JMenuItem sell = new JMenuItem("Sell");
        orders.add(sell);
        orders.add(new JMenuItem("Cancel"));
        popup.add(orders);
        MenuBuilder builder = new MenuBuilder(app);
        builder.b(orders.getPopupMenu(), "Sell", feature);
        Set disabled = disabled(app);
        disabled.add(feature);
        try {
            MenuController controller = new MenuController(builder, popup, app, null);
            // reset, followed by a flush, must hide the item of the disabled feature by making it
            // invisible. The submenu popups it opens along the way must end up closed.
            SwingUtilities.invokeAndWait(controller::reset);
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(sell.isVisible());
            assertFalse(orders.getPopupMenu().isVisible() || popup.isVisible(), "primed popups are closed again");
        } finally {
            disabled.remove(feature);
        }
    }

    @Test
    void aSubmenuOpeningBringsItsItemsUpToDate() throws Exception {
        ClientContext app = ClientContext.getInstance();
        SelectionItem feature = new SelectionItem("MenuControllerTest.alerts");
        JPopupMenu popup = new JPopupMenu();
        JMenu tools = new JMenu("Tools");
        JMenuItem alerts = new JMenuItem("Alerts");
        tools.add(alerts);
        popup.add(tools);
        MenuBuilder builder = new MenuBuilder(app);
        builder.b(tools.getPopupMenu(), "Alerts", feature);
        Set disabled = disabled(app);
        try {
            // Starting with the feature on leaves the item with its normal UI.
            SwingUtilities.invokeAndWait(new MenuController(builder, popup, app, null)::start);
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(alerts.getUI() instanceof HiddenMenuItemUI);
            disabled.add(feature);
            // Showing only the submenu's popup is enough to bring its item up to date.
            SwingUtilities.invokeAndWait(() -> fire(tools.getPopupMenu(), true));
            assertTrue(alerts.getUI() instanceof HiddenMenuItemUI);
        } finally {
            disabled.remove(feature);
        }
    }

    /**
     * Calls each registered listener directly, so no popup is ever put on screen.
     */
    private static void fire(JPopupMenu popup, boolean shown) {
        PopupMenuEvent event = new PopupMenuEvent(popup);
        for (PopupMenuListener listener : popup.getPopupMenuListeners()) {
            if (shown)
                listener.popupMenuWillBecomeVisible(event);
            else
                listener.popupMenuWillBecomeInvisible(event);
        }
    }

    /**
     * Reads the private disabled field of ClientContext.Selector from the visibility selection
     * through reflection. It returns the live set itself, so additions and removals act on the
     * running context.
     */
    private static Set disabled(ClientContext app) throws Exception {
        Field field = ClientContext.Selector.class.getDeclaredField("disabled");
        field.setAccessible(true);
        return (Set) field.get(app.getSettings().getVisibility().getSelection());
    }
}
