package cybezo.settings;

/**
 * An entry of a chart window's toolbar list: the action it runs, shown on the toolbar while checked.
 */
public interface ToolbarItemEntry {
    ChartAction getAction();

    /**
     * When unchecked, the entry's action is not shown on the toolbar.
     */
    void setChecked(boolean checked);
}
