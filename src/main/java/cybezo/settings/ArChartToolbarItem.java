package cybezo.settings;

import jtoolbar.ToolbarItemList;

/**
 * The items of a chart window's toolbar, in order: the chart actions it shows.
 */
public class ArChartToolbarItem extends ToolbarItemList<ToolbarItemEntry> {
    private static final long serialVersionUID = 1L;

    /** The index of the item of the action; -1 when the list holds none */
    public int indexOfAction(ChartAction action) {
        for (int i = 0; i < size(); i++) {
            // Items match by action name, not by identity, so an action read back from the
            // settings still finds its item.
            if (get(i).getAction().getName().equals(action.getName())) {
                return i;
            }
        }
        return -1;
    }

    /** Takes the item of the action out of the list; false when it held none */
    public boolean remove(ChartAction action) {
        int index = indexOfAction(action);
        if (index >= 0) {
            remove(index);
        }
        // Only the first item of the action goes; other items of a repeatable action stay in the
        // list.
        return index >= 0;
    }
}
