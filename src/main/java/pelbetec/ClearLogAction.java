package pelbetec;

import trader.common.tag.Tag;

/**
 * Clears the activity log of the window; handled by the current tab.
 */
public class ClearLogAction extends HotkeyAction {
    public ClearLogAction() {
        // perform is not overridden, so HotkeyAction's own perform handles it.
        super(new Tag("Clear_Log")); //$NON-NLS-1$
    }
}
