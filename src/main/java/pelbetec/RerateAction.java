package pelbetec;

import trader.common.tag.Tag;

/**
 * Asks for a new rate on the selected stock loan; handled by the current tab.
 */
public class RerateAction extends HotkeyAction {
    public static final RerateAction INSTANCE = new RerateAction();
    /**
     * Keep after INSTANCE; static initialisation order would otherwise hand it null.
     */
    public static final trader.action.BoundAction.Factory FACTORY = new trader.action.BoundAction.Factory(INSTANCE);

    public RerateAction() {
        super(new Tag("Rerate")); //$NON-NLS-1$
    }
}
