package pelbetec;

import trader.common.tag.Tag;

/**
 * Opens a new chart of the selected contract; handled by the current tab.
 */
public class NewChartAction extends HotkeyAction {
    public static final NewChartAction INSTANCE = new NewChartAction();

    public NewChartAction() {
        super(new Tag("New_Chart")); //$NON-NLS-1$
    }
}
