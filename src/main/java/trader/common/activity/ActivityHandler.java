package trader.common.activity;

import javax.swing.JSplitPane;

/**
 * Keeps a window's activity log in sight: when an order comes into the log while the split pane
 * has folded the log away, the log gets its room back. A window without a split pane shows no log.
 */
public class ActivityHandler {
    private final JSplitPane split;

    public ActivityHandler(JSplitPane split) {
        this.split = split;
    }

    /** an order came into the log */
    public void onActivity() {
        // A divider at or below its minimum counts as folded away; a null split does nothing.
        if (split != null && split.getDividerLocation() <= split.getMinimumDividerLocation()) {
            split.resetToPreferredSizes();
        }
    }
}
