/*
 * When the window action fires, it runs the tab's query through the static
 * ScannerTabable.runQuery, with no state of its own.
 */
package scanner;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

/** queries the scan with the edited settings */
class QueryAction extends WindowAction {
    private final ScannerTabable tabable;

    QueryAction(ScannerTabable tabable, Tag tag) {
        super(tag);
        this.tabable = tabable;
    }

    public void onAction(ActionEvent event) {
        ScannerTabable.runQuery(tabable);
    }
}
