package pelbetec;

import trader.common.tag.Tag;

/**
 * Closes the selected row's short position in the advisor's selected account or group.
 */
public class CloseShortFAPositionAction extends ClosePositionAction.CloseShortPositionAction {
    public static final CloseShortFAPositionAction INSTANCE = new CloseShortFAPositionAction();

    public CloseShortFAPositionAction() {
        // Inherits the short-only check, side '2', from CloseShortPositionAction.
        super(new Tag("Close_Short_FA")); //$NON-NLS-1$
    }
}
