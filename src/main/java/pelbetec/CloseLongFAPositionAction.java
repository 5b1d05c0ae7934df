package pelbetec;

import trader.common.tag.Tag;

/**
 * Closes the selected row's long position in the advisor's selected account or group.
 */
public class CloseLongFAPositionAction extends ClosePositionAction.CloseLongPositionAction {
    public static final CloseLongFAPositionAction INSTANCE = new CloseLongFAPositionAction();

    public CloseLongFAPositionAction() {
        // Inherits the long-only check, side '1', from CloseLongPositionAction.
        super(new Tag("Close_Long_FA")); //$NON-NLS-1$
    }
}
