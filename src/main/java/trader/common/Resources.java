package trader.common;

import java.util.HashMap;
import java.util.Map;

import trader.common.tag.Tag;

/**
 * The shared icons and texts of the main window, and the cache of toolbar item themes.
 */
public class Resources {
    /**
     * Constants here may share file names with Icons and IconSet. They are still separate
     * instances, each loading its image once on first use.
     */
    public static final ClasspathIcon HIDE_ICON = new ClasspathIcon("hide.png");
    public static final ClasspathIcon SETTINGS_ICON = new ClasspathIcon("settings.png");
    public static final ClasspathIcon BUTTONS_PANEL_ICON = new ClasspathIcon("buttons_panel.png");
    public static final ClasspathIcon LAYOUT_ICON = new ClasspathIcon("layout.png");
    public static final ClasspathIcon SNAPSHOT = new ClasspathIcon("snapshot.png");
    /** the icons of the rows' popup buttons */
    public static final ClasspathIcon BUY = new ClasspathIcon("buy.png");
    public static final ClasspathIcon SELL = new ClasspathIcon("sell.png");
    public static final ClasspathIcon CLOSE_LONG = new ClasspathIcon("close_long.png");
    public static final ClasspathIcon CLOSE_SHORT = new ClasspathIcon("close_short.png");
    public static final ClasspathIcon QUOTE_DETAILS = new ClasspathIcon("quote_details.png");
    public static final ClasspathIcon NEW_CHART = new ClasspathIcon("new_chart.png");
    public static final ClasspathIcon NEWSWIRE = new ClasspathIcon("newswire.png");
    public static final ClasspathIcon FUNDAMENTALS = new ClasspathIcon("fundamentals.png");
    public static final ClasspathIcon TIME_AND_SALES = new ClasspathIcon("time_and_sales.png");
    public static final ClasspathIcon OPTION_TRADER = new ClasspathIcon("option_trader.png");
    public static final ClasspathIcon ALERT = new ClasspathIcon("alert.png");
    /** the image of the wait cursor */
    public static final javax.swing.ImageIcon WAIT_ICON = (javax.swing.ImageIcon) ClasspathIcon.load("wait_cursor.png");
    /** The arrow on the tab that joins a popup to the cell it belongs to. */
    public static final ClasspathIcon CONNECTOR_ARROW = new ClasspathIcon("connector_arrow.png");
    /** The icon of workspace bundles. */
    public static final ClasspathIcon icons = new ClasspathIcon("workspace_bundle.png");
    /** The icon of the combined launch-and-tools toolbar item. */
    public static final ClasspathIcon SB_TOOLBAR_ICON = new ClasspathIcon("sb_toolbar.png");
    /** The sort arrows of column headers: the first sort key, then the secondary ones. */
    public static final ClasspathIcon SORT_ASCENDING = new ClasspathIcon("sort_ascending.png");
    public static final ClasspathIcon SORT_DESCENDING = new ClasspathIcon("sort_descending.png");
    public static final ClasspathIcon SECONDARY_SORT_ASCENDING = new ClasspathIcon("secondary_sort_ascending.png");
    public static final ClasspathIcon SECONDARY_SORT_DESCENDING = new ClasspathIcon("secondary_sort_descending.png");
    /** The icon of calendar cells that show more in their tool tip. */
    public static final ClasspathIcon TOOLTIP_ICON = new ClasspathIcon("tooltip.png");
    /** The icon of calendar cells that carry a company's earnings guidance. */
    public static final ClasspathIcon GUIDE = new ClasspathIcon("guide.png");
    /** The indicator of summary cells whose position holds the column's side. */
    public static final ClasspathIcon INDICATOR = new ClasspathIcon("indicator.png");
    /** the news browser's loading animations: feeds loading, and feeds refreshed in the background */
    public static final ClasspathIcon MAIN_ANIMATION = new ClasspathIcon("loading.gif");
    public static final ClasspathIcon ALT_ANIMATION = new ClasspathIcon("refreshing.gif");

    public static final Tag UPGRADE_TEXT = new Tag("Upgrade_Available");
    public static final Tag TITLE_TEXT = new Tag("Main_Window_Title");
    /** the labels of the deep book window's commands */
    public static final Tag CANCEL_ALL_LABEL = new Tag("Cancel_All");
    public static final Tag CLEAR_LOG_LABEL = new Tag("Clear_Log");
    public static final Tag CONFIGURE_LABEL = new Tag("Configure");

    /**
     * This is a plain HashMap, so it is only touched inside the synchronized getIcon. It is keyed
     * by the full path with the folder, so the same file in two styles gives two icons.
     */
    private static final Map<String, ClasspathIcon> toolbarIcons = new HashMap<>();

    /**
     * One icon per file and style, so every toolbar showing an item shares its loaded images.
     */
    public static synchronized ClasspathIcon getIcon(String filename, ToolbarStyle style) {
        // The folder is put in front with no separator added: a folder "dark/" and "buy.png" give
        // "dark/buy.png".
        String path = style.getFolder() + filename;
        ClasspathIcon icon = toolbarIcons.get(path);
        if (icon == null) {
            icon = new ClasspathIcon(path);
            toolbarIcons.put(path, icon);
        }
        return icon;
    }

    /** the icons of a calendar event's notes and of its conference calls */
    public static final IconResource INFO_ICON = new IconResource("info.png");
    public static final IconResource CALL_ICON = new IconResource("call.png");
    /** the icon of the calendar rows an alert can be set for */
    public static final IconResource ALERT_ICON = new IconResource("alert.png");

    public static final ClasspathIcon SELECTOR_ACTION = new ClasspathIcon("clear_history.png");

    /** the news reader window: its icon, the key of its action, its paging and print buttons */
    public static final ClasspathIcon WINDOW_ICON = new ClasspathIcon("app_icon.png");
    /**
     * This is Ctrl+O on every platform, because CTRL_DOWN_MASK is used, not the platform's menu
     * shortcut key.
     */
    public static final javax.swing.KeyStroke ACTION_KEY = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O,
            java.awt.event.InputEvent.CTRL_DOWN_MASK);
    public static final ClasspathIcon NEXT_PAGE = new ClasspathIcon("next_page.png");
    public static final ClasspathIcon PREVIOUS_PAGE = new ClasspathIcon("previous_page.png");
    public static final ClasspathIcon PRINT = new ClasspathIcon("print.png");

    /** the icon of the toolbar button that offers portfolio margin */
    public static final ClasspathIcon PM_ICON = new ClasspathIcon("pm.png");

    /** the panel toggle of the toolbar: off and on, in the light and the dark theme */
    public static final ClasspathIcon TOGGLE_ICON = new ClasspathIcon("toggle.png");
    public static final ClasspathIcon TOGGLE_ICON_SELECTED = new ClasspathIcon("toggle_selected.png");
    public static final ClasspathIcon TOGGLE_ICON_DARK = new ClasspathIcon("toggle_dark.png");
    public static final ClasspathIcon TOGGLE_ICON_DARK_SELECTED = new ClasspathIcon("toggle_dark_selected.png");

    /** the icon of the deep book window's title */
    public static final ClasspathIcon HK_TITLE = new ClasspathIcon("app_icon.png");
    /** the label of the deep book window's time of the last quote update */
    public static final Tag UC_LABEL = new Tag("Last_Update");
    /** the button that dismisses an error message */
    public static final ActionDescriptor DISMISS_ICON = new ActionDescriptor("dismiss.png");
    /** The icon of the account shares window. */
    public static final ClasspathIcon ACCOUNT_POSITIONS = new ClasspathIcon("account_positions.png");

    /** the icon of a window's activity action */
    public static final ClasspathIcon ACTIVITY = new ClasspathIcon("activity.png");
    /** the icon of a chart window's action that opens its settings */
    public static final ClasspathIcon CHART_WINDOW_ACTION = new ClasspathIcon("chart_window.png");
    /** the chart window toolbar's button that configures the toolbar */
    public static final ClasspathIcon CHART_TOOLBAR = new ClasspathIcon("chart_toolbar.png");

    /** the label after the route the order goes to now, in the route tree */
    public static final Tag TRAILING_LABEL = new Tag("Current_Route");
    /** the marks of a collapsed and an expanded tree node */
    public static final IconResource TREE_COLLAPSED = new IconResource("tree_collapsed.png");
    /**
     * These read the same files as IconKey.TREE_COLLAPSED and TREE_EXPANDED, but they are separate
     * instances.
     */
    public static final IconResource TREE_EXPANDED = new IconResource("tree_expanded.png");

    /** the icons of a trade action and of a configuration action */
    public static final IconResource TRADE_ICON = new IconResource("trade.png");
    public static final IconResource CONFIG_ICON = new IconResource("config.png");
}
