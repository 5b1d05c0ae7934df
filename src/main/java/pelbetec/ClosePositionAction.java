package pelbetec;

import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * Closes the position of the selected row.
 */
public class ClosePositionAction extends HotkeyAction {
    public static final ClosePositionAction INSTANCE = new ClosePositionAction();

    /** the side of the positions closed: '1' long, '2' short, 0 either */
    private final char side;

    public ClosePositionAction() {
        // Side 0 skips the check below and closes whatever position the row has, long or short.
        this(new Tag("Close_Position"), (char) 0); //$NON-NLS-1$
    }

    protected ClosePositionAction(Tag tag, char side) {
        super(tag);
        this.side = side;
    }

    /** A position of the other side, or none, is left as it is. */
    @Override
    public void perform(ClientContext2 frame) {
        // Only a sided action looks at the position before closing.
        if (side != 0) {
            jclient.ClientContext context = jclient.ClientContext.getInstance();
            // If the tab controller, the selected contract or the position is missing, the action
            // ends without closing anything.
            trader.tab.TabController tabs = context.getFrameManager().getTabController();
            jclient.Contract contract = tabs == null ? null : tabs.getSelectedContract();
            jclient.Position position = contract == null ? null : context.getPosition(contract.getConid());
            // The position's side must equal the action's '1' or '2'; any mismatch leaves the
            // position open.
            if (position == null || position.getInstrument().getSide() != side) {
                return;
            }
        }
        // The checks above only decide whether this is called.
        frame.onClosePosition();
    }

    /** Closes the selected row's position when it is long. */
    public static class CloseLongPositionAction extends ClosePositionAction {
        public static final CloseLongPositionAction INSTANCE = new CloseLongPositionAction();

        public CloseLongPositionAction() {
            this(new Tag("Close_Long")); //$NON-NLS-1$
        }

        protected CloseLongPositionAction(Tag tag) {
            // '1' makes perform act only on a long position.
            super(tag, '1');
        }
    }

    /** Closes the selected row's position when it is short. */
    public static class CloseShortPositionAction extends ClosePositionAction {
        public static final CloseShortPositionAction INSTANCE = new CloseShortPositionAction();

        public CloseShortPositionAction() {
            this(new Tag("Close_Short")); //$NON-NLS-1$
        }

        protected CloseShortPositionAction(Tag tag) {
            // '2' makes perform act only on a short position.
            super(tag, '2');
        }
    }
}
