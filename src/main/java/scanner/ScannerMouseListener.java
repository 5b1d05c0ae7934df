/*
 * Shows the tab's popup menu at the pointer; press and release both check isPopupTrigger because
 * platforms differ in which of the two is the trigger.
 */
package scanner;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** the popup of the tab's title: its new tab item */
class ScannerMouseListener extends MouseAdapter {
    private final ScannerTabable tabable;

    ScannerMouseListener(ScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void mousePressed(MouseEvent event) {
        mouseReleased(event);
    }

    public void mouseReleased(MouseEvent event) {
        if (event.isPopupTrigger()) {
            ScannerTabable.popupMenuOf(tabable).show(event.getComponent(), event.getX(), event.getY());
        }
    }
}
