/*
 * Keeps a working layout of its own that starts as a copy of the window's default layout; reset
 * copies the default over it again.
 */
package trader.configuration.data;

import jcolumn.Layout;

import jutils.Log;

/**
 * Layout settings that start from the window's default layout; reset copies it back.
 */
public class DefaultLayoutSettings implements LayoutSettings {
    private final ConfigContext context;
    private final Layout defaultLayout;
    private final Layout layout = new Layout();

    public DefaultLayoutSettings(ConfigContext context, Layout defaultLayout) {
        this.context = context;
        this.defaultLayout = defaultLayout;
        // reset runs in the constructor, so the working layout starts out equal to the default.
        reset();
    }

    public Layout getLayout() {
        return layout;
    }

    public ConfigContext getContext() {
        return context;
    }

    public void reset() {
        try {
            // If the copy fails, the failure is only logged and the working layout keeps what it
            // held before.
            layout.copyFrom(defaultLayout);
        } catch (CloneNotSupportedException e) {
            Log.warn("Layout " + defaultLayout.getName() + " could not be copied");
        }
    }
}
