/*
 * Hides a menu-bar menu through MenuItemToggler and checks three things: the menu keeps its height
 * at zero width, its toggleable item reports not shown, and its plain item gets a
 * HiddenMenuItemUI. It then unhides each one and checks that all three return to their first
 * state. The same MenuController, built over the bar, is passed with every component whose state
 * is applied.
 */
package feature.selector.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.plaf.ButtonUI;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;

import veldaren.menu.ToggleableMenu;
import veldaren.menu.ToggleableMenuItem;
import veldaren.menu.ToggleableMenuItemUI;

/**
 * A hidden menu of the menu bar keeps its height and loses its width, and hides its items with
 * it: a toggleable item in place, a plain one with the hidden look. Shown again, each is as it was.
 */
@ExtendWith(FreshContextExtension.class)
class MenuItemTogglerTest {

    @Test
    void hidingAToggleableMenuOfTheBarHidesItsItemsToo() {
        ClientContext app = ClientContext.getInstance();
        JMenuBar bar = new JMenuBar();
        ToggleableMenu menu = new ToggleableMenu("Trade");
        ToggleableMenuItem toggleable = new ToggleableMenuItem("Buy");
        JMenuItem plain = new JMenuItem("Sell");
        menu.add(toggleable);
        menu.add(plain);
        bar.add(menu);
        MenuController controller = new MenuController(new MenuBuilder(app), bar, app, null);
        // The plain item's UI is kept so the end can check that the very same object comes back,
        // not just an equal one.
        ButtonUI plainUi = plain.getUI();
        // Height is read before hiding because the hidden menu must keep it while its width drops
        // to zero.
        int height = menu.getPreferredSize().height;

        MenuItemToggler.applyHiddenState(controller, menu, true);
        assertEquals(0, menu.getPreferredSize().width);
        assertEquals(height, menu.getPreferredSize().height);
        assertFalse(((ToggleableMenuItemUI) toggleable.getUI()).isShown());
        assertTrue(plain.getUI() instanceof HiddenMenuItemUI);

        // Unhiding is applied to the menu and then to each item, so the test does not depend on
        // the menu's call reaching its children.
        MenuItemToggler.applyHiddenState(controller, menu, false);
        MenuItemToggler.applyHiddenState(controller, toggleable, false);
        MenuItemToggler.applyHiddenState(controller, plain, false);
        assertTrue(menu.getPreferredSize().width > 0);
        assertTrue(((ToggleableMenuItemUI) toggleable.getUI()).isShown());
        assertSame(plainUi, plain.getUI());
    }
}
