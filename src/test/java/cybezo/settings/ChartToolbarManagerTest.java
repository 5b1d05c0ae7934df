package cybezo.settings;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ib.chart.action.ChartActions;

/**
 * A chart window's toolbar starts with every action it can run, those checked by default shown; a
 * toolbar stored by an older version is brought up to date: the items the versions since add come
 * in, and those the window no longer runs, and second copies, go.
 */
class ChartToolbarManagerTest {
    @Test
    void defaultToolbarAndUpgradeOfAnOldOne() throws Exception {
        // A fresh temporary directory as settings.dir gives each run an empty settings folder.
        System.setProperty("settings.dir", Files.createTempDirectory("charttoolbar").toString());
        ArChartToolbarItem defaults = ChartToolbarManager.createDefaultToolbar(true);
        int shown = 0;
        for (ToolbarItemEntry item : defaults) {
            // Only items checked by default count as shown.
            shown += ((ChartToolbarItem) item).isActive() ? 1 : 0;
        }
        assertEquals(ChartActions.ALL.length, defaults.size());
        assertEquals(ChartActions.CHECKED_BY_DEFAULT.size(), shown);

        ArChartToolbarItem stored = new ArChartToolbarItem();
        stored.add(new ChartToolbarItem(new ChartAction("Chart_Type")));
        ChartToolbarItem crosshair = new ChartToolbarItem(new ChartAction("Crosshair"));
        crosshair.setChecked(true);
        stored.add(crosshair);
        // The stored toolbar holds Chart_Type, a checked Crosshair and a second, unchecked
        // Crosshair copy.
        stored.add(new ChartToolbarItem(new ChartAction("Crosshair")));
        new ChartToolbarManager(stored).applyDefaults(20);
        List<String> names = new ArrayList<String>();
        List<Boolean> checked = new ArrayList<Boolean>();
        for (ToolbarItemEntry item : stored) {
            // The upgrade drops Chart_Type and the second Crosshair. The checked Crosshair stays
            // first, and the newer items follow it unchecked.
            names.add(item.getAction().getName());
            checked.add(((ChartToolbarItem) item).isActive());
        }
        assertEquals(List.of("Crosshair", "Save_Layout", "Edit_Studies", "Compare", "Close"), names);
        assertEquals(List.of(true, false, false, false, false), checked);
    }
}
