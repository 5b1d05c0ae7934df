package pelbetec;

import trader.common.tag.Tag;

/**
 * Recalls lent shares of the selected position; handled by the current tab.
 */
public class RecallSharesAction extends HotkeyAction {
    public static final RecallSharesAction INSTANCE = new RecallSharesAction();
    /**
     * Must follow INSTANCE, since static fields start in order and it would otherwise see null.
     */
    public static final trader.action.BoundAction.Factory FACTORY = new trader.action.BoundAction.Factory(INSTANCE);

    public RecallSharesAction() {
        super(new Tag("Recall_Shares")); //$NON-NLS-1$
    }
}
