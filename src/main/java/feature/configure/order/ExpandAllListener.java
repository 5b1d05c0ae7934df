/*
 * Handles an action by uncollapsing every section of the owning page, calling the page's static
 * section setter with the page passed in.
 */
package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens every section of the page. */
class ExpandAllListener implements ActionListener {
    final TickerOrderConfigPanel owner;

    ExpandAllListener(TickerOrderConfigPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        TickerOrderConfigPanel.setSectionsCollapsed(owner, false);
    }
}
