package jtoolbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

import belvalio.ToolbarSetting;

/** The toolbar's right-click entries remove the item, or the separator after it, under the mouse. */
class ToolbarPopupMenuTest {

    private static MouseEvent clickOn(Component c) {
        // A right-button release at (2, 2), one click, marked as a popup trigger.
        return new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, true, MouseEvent.BUTTON3);
    }

    @Test
    void removeEntriesTakeTheItemUnderTheMouseOffTheToolbar() {
        ToolbarSetting setting = new ToolbarSetting();
        SeparatorItem separator = SeparatorItem.create();
        // a new setting holds the main item
        setting.getItems().add(separator);
        setting.getItems().add(JtsToolbar.SECOND_ITEM);
        JtsToolbar toolbar = new JtsToolbar(null, setting, true);
        toolbar.rebuild();
        // Sized and laid out so the toolbar's buttons have bounds for the click positions to fall
        // in.
        toolbar.setSize(toolbar.getPreferredSize());
        toolbar.doLayout();

        // over the first button: both entries show, the separator one for the separator after it
        Component first = toolbar.getComponent(0);
        RemoveItemMenuItem removeItem = new RemoveItemMenuItem(toolbar);
        RemoveSeparatorMenuItem removeSeparator = new RemoveSeparatorMenuItem(toolbar);
        removeItem.updateItem(clickOn(first));
        removeSeparator.updateItem(clickOn(first));
        assertTrue(removeItem.isVisible());
        assertEquals(JtsToolbar.MAIN_ITEM, removeItem.getItem());
        assertEquals(separator, removeSeparator.getItem());

        // A press time of 0 clicks with no hold.
        removeSeparator.doClick(0);
        // The main item, the separator and the second item, less the separator, leave two, and the
        // toolbar is rebuilt to match.
        assertEquals(2, setting.getItems().size());
        assertFalse(setting.getItems().contains(separator));
        assertEquals(2, toolbar.getComponentCount());

        removeItem.doClick(0);
        // With the main item gone, the second item is alone, at index 0.
        assertEquals(1, setting.getItems().size());
        assertEquals(JtsToolbar.SECOND_ITEM, setting.getItems().getItem(0));

        // over the last button nothing follows, so the separator entry hides
        removeSeparator.updateItem(clickOn(toolbar.getComponent(0)));
        // With one button, nothing follows it.
        assertFalse(removeSeparator.isVisible());
    }
}
