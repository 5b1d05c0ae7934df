package cybezo.settings;

import feature.configure.data_holders.ItemData;

import ji18n.Language;

/**
 * An item of the chart toolbar: the action it runs and whether the toolbar shows it. Items of the
 * same action are equal, whichever list holds them.
 */
public class ChartToolbarItem implements ItemData, ToolbarItemEntry {
    private final ChartAction action;
    /**
     * A new item starts unchecked, so the toolbar hides it until it is checked or activated.
     */
    private boolean checked;

    public ChartToolbarItem(ChartAction action) {
        this.action = action;
    }

    public ChartAction getAction() {
        return action;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isActive() {
        return checked;
    }

    @Override
    public void activate() {
        checked = true;
    }

    @Override
    public boolean equals(Object o) {
        // Equal by action name only; whether it is checked is ignored, so a hidden and a shown
        // item of one action are equal.
        return o instanceof ChartToolbarItem && ((ChartToolbarItem) o).action.getName().equals(action.getName());
    }

    @Override
    public int hashCode() {
        return action.getName().hashCode();
    }

    @Override
    public String toString() {
        // The list shows the action's translated text.
        return Language.get(action.getName());
    }
}
