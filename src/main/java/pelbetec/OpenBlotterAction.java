package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the blotter for the selected records; handled by the current tab.
 */
public class OpenBlotterAction extends HotkeyAction {
    public OpenBlotterAction() {
        super(new Tag("Open_Blotter")); //$NON-NLS-1$
    }
}
