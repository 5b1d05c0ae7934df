package jtoolbar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.ToolbarSetting;


/** The IBIS-B property puts the IBIS-B item, after a separator, into the main toolbar once. */
class IbisItemTest {

    @Test
    void ibisPropertyInsertsTheItemBeforeTheFirstSeparatorOnce() throws Exception {
        ToolbarSetting setting = new ToolbarSetting();
        // Starts from a known three items: an item, a separator, another item.
        setting.getItems().clear();
        setting.getItems().add(JtsToolbar.SECOND_ITEM);
        setting.getItems().add(SeparatorItem.create());
        setting.getItems().add(JtsToolbar.THIRD_ITEM);
        JtsToolbar toolbar = new JtsToolbar(null, setting, false);
        // the main toolbar's own listener of the session's properties (fired here to this toolbar alone,
        // so that the program's other toolbars in this run keep their items)
        ToolbarPropertyListener listener = new ToolbarPropertyListener(toolbar);
        // The property turns from false to true.
        java.beans.PropertyChangeEvent ibis = new java.beans.PropertyChangeEvent(this, "IBIS-B", Boolean.FALSE, Boolean.TRUE);

        listener.propertyChange(ibis);
        // An empty task queued after the listener's work, so that work is finished before the
        // checks.
        SwingUtilities.invokeAndWait(() -> { });
        // The list grows from three items to five. The IBIS-B item lands at index 2, right after
        // the existing separator.
        assertEquals(5, setting.getItems().size());
        assertTrue(setting.getItems().getItem(1).isSeparator());
        assertSame(JtsToolbar.IBIS_ITEM, setting.getItems().getItem(2));
        // The toolbar is rebuilt with one component per item.
        assertEquals(5, toolbar.getComponentCount());
        // a separator item shows as the toolbar's separator, not as a button
        assertTrue(toolbar.getComponent(1) instanceof javax.swing.JToolBar.Separator);

        // The same event again must not add the item a second time.
        listener.propertyChange(ibis);
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(5, setting.getItems().size());
    }
}
