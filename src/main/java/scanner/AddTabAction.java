/*
 * Passes the scanner tab it was built for to ScannerTabable.runAddTab each time the action fires;
 * the tag supplies only the text handed to ActionHandler.
 */
package scanner;

import java.awt.event.ActionEvent;

import trader.action.ActionHandler;
import trader.common.tag.Tag;

/** opens another scanner tab on a new scan */
class AddTabAction extends ActionHandler {
    private final ScannerTabable tabable;

    AddTabAction(ScannerTabable tabable, Tag tag) {
        super(tag.text());
        this.tabable = tabable;
    }

    public void actionPerformed(ActionEvent event) {
        ScannerTabable.runAddTab(tabable);
    }
}
