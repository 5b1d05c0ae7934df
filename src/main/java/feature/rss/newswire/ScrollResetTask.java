/*
 * Scrolls a newswire table back to its top-left corner unless scrolling is locked, then tells the
 * enclosing TradeComponent window that its content changed.
 */
package feature.rss.newswire;

import java.awt.Window;

import javax.swing.BoundedRangeModel;
import javax.swing.SwingUtilities;

import jclient.TradeComponent;

class ScrollResetTask implements Runnable {

    ScrollResetTask(NewswireTablePanel newswiretable) {
        table = newswiretable;
    }

    public void run() {
        int flow = NewswirePanel.flowState;
        NewswireTablePanel target = table;
        if (flow == 0) {
            if (!NewswireTablePanel.tableOf(target).isScrollLocked()) {
                BoundedRangeModel vertical = NewswireTablePanel.scrollPaneOf(table)
                        .getVerticalScrollBar().getModel();
                // Each bar goes to its model's minimum: the top for vertical and the left for
                // horizontal. With the lock on, the view keeps its place.
                vertical.setValue(vertical.getMinimum());
                BoundedRangeModel horizontal = NewswireTablePanel.scrollPaneOf(table)
                        .getHorizontalScrollBar().getModel();
                horizontal.setValue(horizontal.getMinimum());
                table.repaint();
            }
            target = table;
        }
        // The window is notified even when the scroll lock kept the view in place; a missing
        // window, or one that isn't a TradeComponent, is skipped.
        Window window = SwingUtilities.getWindowAncestor(target);
        Window ancestor = window;
        if (flow == 0) {
            if (!(ancestor instanceof TradeComponent)) {
                return;
            }
            ancestor = window;
        }
        ((TradeComponent) ancestor).contentChanged();
    }

    final NewswireTablePanel table;
}
