/*
 * Checks that a limit menu's first two items cap its table at 50 and then 100 shown rows. The
 * 50-row cap also sets the table's preferred viewport height.
 */
package jclient.action.ui2menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import jtable.basic.PinkTable;

class LimitMenuTest {
    @Test
    void itemsCapTheRowsTheTableShows() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("limitmenu").toString());
        // 300 rows is above both caps, so each limit is what decides how many rows show.
        PinkTable table = new PinkTable(new DefaultTableModel(300, 1), null);
        LimitMenu menu = new LimitMenu(table);

        menu.getItem(0).doClick();
        assertEquals(50, table.getMaxRows());
        // With the 50-row cap the viewport asks for exactly 50 row heights; at 16 pixels a row
        // that is 800 pixels.
        assertEquals(50 * table.getRowHeight(), table.getPreferredScrollableViewportSize().height);

        menu.getItem(1).doClick();
        assertEquals(100, table.getMaxRows());
    }
}
