package scanner;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/** opens the detail panel at the scan types of the instrument */
class ScanTypesAction extends WindowAction {
    private final ScannerTabable tabable;

    ScanTypesAction(ScannerTabable tabable, Tag tag) {
        super(tag);
        this.tabable = tabable;
    }

    public void onAction(ActionEvent event) {
        // Refreshed before expanding, so the panel opens on current scan types.
        tabable.getFourthControl().refresh();
        ScannerTabable.mainPanelOf(tabable).setExpanded(true);
    }
}
