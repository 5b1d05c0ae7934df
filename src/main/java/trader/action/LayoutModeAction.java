package trader.action;

import java.awt.event.ActionEvent;

import trader.common.LayoutMode;
import trader.tab.DetachedPage;

/**
 * Lays the parts of the current page window out again in the given arrangement.
 */
public class LayoutModeAction extends WindowAction {
    private final LayoutMode mode;

    public LayoutModeAction(LayoutMode mode) {
        // The language key is "Layout_" followed by the mode's enum constant name.
        super("Layout_" + mode.name());
        this.mode = mode;
    }

    public LayoutMode getMode() {
        return mode;
    }

    @Override
    public void perform(ActionEvent event) {
        DetachedPage page = DetachedPage.current();
        // With no current page window, nothing happens.
        if (page != null) {
            page.relayout();
        }
    }
}
