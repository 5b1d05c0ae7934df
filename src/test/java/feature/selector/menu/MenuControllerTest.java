package feature.selector.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import feature.selector.SelectionItem;

import jclient.ClientContext;
import jclient.FreshContextExtension;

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
        Object shownUi = item.getUI();
        MenuBuilder builder = new MenuBuilder(app);
        builder.b(popup, "Quotes", feature);
        Field field = ClientContext.Selector.class.getDeclaredField("disabled");
        field.setAccessible(true);
        Set disabled = (Set) field.get(features.getSelection());
        disabled.add(feature);
        try {
            List<String> picked = new ArrayList<>();
            MenuController controller = new MenuController(builder, popup, app, e -> picked.add(e.getActionCommand()));
            SwingUtilities.invokeAndWait(controller::refresh);
            assertTrue(item.getUI() instanceof MenuItemToggler$HiddenMenuItemUI);

            SwingUtilities.invokeAndWait(item::doClick);
            assertEquals(List.of("MenuControllerTest.quotes"), picked);

            disabled.remove(feature);
            SwingUtilities.invokeAndWait(controller::refresh);
            assertTrue(item.getUI() == shownUi);
            assertNull(item.getAction());
            assertFalse(item.getText() == null);
        } finally {
            disabled.remove(feature);
        }
    }
}
