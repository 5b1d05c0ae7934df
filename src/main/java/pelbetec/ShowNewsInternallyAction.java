package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens the news of the selected contract in the program's own news window; handled by the current tab.
 */
public class ShowNewsInternallyAction extends HotkeyAction {
    public static final ShowNewsInternallyAction INSTANCE = new ShowNewsInternallyAction();

    public ShowNewsInternallyAction() {
        super(new Tag("Show_News_Internally")); //$NON-NLS-1$
    }
}
