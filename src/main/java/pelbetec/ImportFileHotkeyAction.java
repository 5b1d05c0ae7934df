package pelbetec;

import trader.common.tag.Tag;

/**
 * Imports rows from a file into the current page; handled by the current tab.
 */
public class ImportFileHotkeyAction extends HotkeyAction {
    public ImportFileHotkeyAction() {
        super(new Tag("Import_File")); //$NON-NLS-1$
    }
}
