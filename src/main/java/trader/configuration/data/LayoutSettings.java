package trader.configuration.data;

import jcolumn.Layout;

/**
 * The column layout settings of a window.
 */
public interface LayoutSettings {
    /**
     * In DefaultLayoutSettings this is the live layout, so edits to it change the settings.
     */
    Layout getLayout();
}
