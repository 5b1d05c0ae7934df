package cybezo.settings;

import com.ib.chart.action.ChartActions;

/**
 * The toolbar a chart window starts with: an item for each action a chart window can put on it.
 */
public class ChartToolbarDefaults {
    /** With checked, the toolbar shows every item; else the items are offered unshown */
    public static ArChartToolbarItem create(boolean checked) {
        ArChartToolbarItem result = new ArChartToolbarItem();
        for (ChartAction action : ChartActions.ALL) {
            ChartToolbarItem item = new ChartToolbarItem(action);
            item.setChecked(checked);
            result.add(item);
        }
        return result;
    }
}
