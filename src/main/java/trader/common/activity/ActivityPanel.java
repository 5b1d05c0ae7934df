package trader.common.activity;

import javax.swing.JSplitPane;

/**
 * The activity part of a window's split: it opens the split when an order of the activity moves.
 */
public class ActivityPanel extends ActivityHandler {
    /**
     * The same split the handler holds, kept here to hand out.
     */
    private final JSplitPane split;

    public ActivityPanel(JSplitPane split) {
        super(split);
        this.split = split;
    }

    public JSplitPane getSplit() {
        return split;
    }
}
