package cybezo.settings;

import jtoolbar.ToolbarItemList;

/**
 * The items of a chart window's toolbar, in order: the chart actions it shows.
 */
public class ArChartToolbarItem extends ToolbarItemList {
    private static final long serialVersionUID = 1L;
}
