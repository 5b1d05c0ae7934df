package trader.common;

import java.util.HashMap;
import java.util.Map;

import trader.common.tag.Tag;

/**
 * The shared icons and texts of the main window, and the cache of toolbar item themes.
 */
public class Resources {
    /**
     * These themes read their images on first use, not when the class loads; a missing file paints
     * as a blank 16 pixel square.
     */
    public static final Theme HIDE_ICON = new Theme("hide.png");
    public static final Theme SETTINGS_ICON = new Theme("settings.png");
    public static final Theme BUTTONS_PANEL_ICON = new Theme("buttons_panel.png");
    public static final Theme LAYOUT_ICON = new Theme("layout.png");
    public static final Theme SNAPSHOT = new Theme("snapshot.png");
    /** the icons of the rows' popup buttons */
    public static final Theme BUY = new Theme("buy.png");
    public static final Theme SELL = new Theme("sell.png");
    public static final Theme CLOSE_LONG = new Theme("close_long.png");
    public static final Theme CLOSE_SHORT = new Theme("close_short.png");
    public static final Theme QUOTE_DETAILS = new Theme("quote_details.png");
    public static final Theme NEW_CHART = new Theme("new_chart.png");
    public static final Theme NEWSWIRE = new Theme("newswire.png");
    public static final Theme FUNDAMENTALS = new Theme("fundamentals.png");
    public static final Theme TIME_AND_SALES = new Theme("time_and_sales.png");
    public static final Theme OPTION_TRADER = new Theme("option_trader.png");
    public static final Theme ALERT = new Theme("alert.png");
    /** the image of the wait cursor */
    public static final javax.swing.ImageIcon WAIT_ICON = (javax.swing.ImageIcon) Theme.load("wait_cursor.png");
    /** The arrow on the tab that joins a popup to the cell it belongs to. */
    public static final Theme CONNECTOR_ARROW = new Theme("connector_arrow.png");
    /** The icon of workspace bundles. */
    public static final Theme icons = new Theme("workspace_bundle.png");
    /** The icon of the combined launch-and-tools toolbar item. */
    public static final Theme SB_TOOLBAR_THEME = new Theme("sb_toolbar.png");
    /** The sort arrows of column headers: the first sort key, then the secondary ones. */
    public static final Theme SORT_ASCENDING = new Theme("sort_ascending.png");
    public static final Theme SORT_DESCENDING = new Theme("sort_descending.png");
    public static final Theme SECONDARY_SORT_ASCENDING = new Theme("secondary_sort_ascending.png");
    public static final Theme SECONDARY_SORT_DESCENDING = new Theme("secondary_sort_descending.png");
    /** The icon of calendar cells that show more in their tool tip. */
    public static final Theme TOOLTIP_ICON = new Theme("tooltip.png");
    /** The icon of calendar cells that carry a company's earnings guidance. */
    public static final Theme GUIDE = new Theme("guide.png");
    /** The indicator of summary cells whose position holds the column's side. */
    public static final Theme INDICATOR = new Theme("indicator.png");
    /** the news browser's loading animations: feeds loading, and feeds refreshed in the background */
    public static final Theme MAIN_ANIMATION = new Theme("loading.gif");
    public static final Theme ALT_ANIMATION = new Theme("refreshing.gif");

    public static final Tag UPGRADE_TEXT = new Tag("Upgrade_Available");
    public static final Tag TITLE_TEXT = new Tag("Main_Window_Title");
    /** the labels of the deep book window's commands */
    public static final Tag CANCEL_ALL_LABEL = new Tag("Cancel_All");
    public static final Tag CLEAR_LOG_LABEL = new Tag("Clear_Log");
    public static final Tag CONFIGURE_LABEL = new Tag("Configure");

    /**
     * Keyed by style folder plus file name. Nothing is ever removed, so every theme made here
     * lives as long as the program.
     */
    private static final Map<String, Theme> themes = new HashMap<>();

    /**
     * One theme per file and style, so every toolbar showing an item shares its loaded images.
     */
    public static synchronized Theme getTheme(String filename, ToolbarStyle style) {
        // The folder is part of the key, so one file in two styles gives two themes. With a folder
        // of "dark/", "save.png" is kept as "dark/save.png".
        String path = style.getFolder() + filename;
        Theme theme = themes.get(path);
        // Lookup and insert run under the class lock, so two toolbars asking at once still share
        // one theme and its images.
        if (theme == null) {
            theme = new Theme(path);
            themes.put(path, theme);
        }
        return theme;
    }

    /** the icons of a calendar event's notes and of its conference calls */
    public static final IconResource INFO_ICON = new IconResource("info.png");
    public static final IconResource CALL_ICON = new IconResource("call.png");
    /** the icon of the calendar rows an alert can be set for */
    public static final IconResource ALERT_ICON = new IconResource("alert.png");

    public static final Theme SELECTOR_ACTION = new Theme("clear_history.png");

    /** the news reader window: its icon, the key of its action, its paging and print buttons */
    public static final Theme WINDOW_ICON = new Theme("app_icon.png");
    /**
     * Ctrl+O.
     */
    public static final javax.swing.KeyStroke ACTION_KEY = javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_O,
            java.awt.event.InputEvent.CTRL_DOWN_MASK);
    public static final Theme NEXT_PAGE = new Theme("next_page.png");
    public static final Theme PREVIOUS_PAGE = new Theme("previous_page.png");
    public static final Theme PRINT = new Theme("print.png");

    /** the icon of the toolbar button that offers portfolio margin */
    public static final Theme PM_ICON = new Theme("pm.png");

    /** the panel toggle of the toolbar: off and on, in the light and the dark theme */
    public static final Theme TOGGLE_ICON = new Theme("toggle.png");
    /**
     * Each state has its own file; the selected and dark images are not derived from the plain
     * one, so all four must be kept in step.
     */
    public static final Theme TOGGLE_ICON_SELECTED = new Theme("toggle_selected.png");
    public static final Theme TOGGLE_ICON_DARK = new Theme("toggle_dark.png");
    public static final Theme TOGGLE_ICON_DARK_SELECTED = new Theme("toggle_dark_selected.png");

    /** the icon of the deep book window's title */
    public static final Theme HK_TITLE = new Theme("app_icon.png");
    /** the label of the deep book window's time of the last quote update */
    public static final Tag UC_LABEL = new Tag("Last_Update");
    /** the button that dismisses an error message */
    public static final ActionDescriptor DISMISS_ICON = new ActionDescriptor("dismiss.png");
    /** The icon of the account shares window. */
    public static final Theme ACCOUNT_POSITIONS = new Theme("account_positions.png");

    /** the icon of a window's activity action */
    public static final Theme ACTIVITY = new Theme("activity.png");
    /** the icon of a chart window's action that opens its settings */
    public static final Theme CHART_WINDOW_ACTION = new Theme("chart_window.png");
    /** the chart window toolbar's button that configures the toolbar */
    public static final Theme CHART_TOOLBAR = new Theme("chart_toolbar.png");

    /** the label after the route the order goes to now, in the route tree */
    public static final Tag TRAILING_LABEL = new Tag("Current_Route");
    /** the marks of a collapsed and an expanded tree node */
    public static final IconResource TREE_COLLAPSED = new IconResource("tree_collapsed.png");
    public static final IconResource TREE_EXPANDED = new IconResource("tree_expanded.png");

    /** the icons of a trade action and of a configuration action */
    public static final IconResource TRADE_ICON = new IconResource("trade.png");
    public static final IconResource CONFIG_ICON = new IconResource("config.png");
}
