package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Folds every section of the page to its title. */
class CollapseAllListener implements ActionListener {
    final TickerOrderConfigPanel owner;

    CollapseAllListener(TickerOrderConfigPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // true folds the sections; ExpandAllListener passes false to the same method.
        TickerOrderConfigPanel.setSectionsCollapsed(owner, true);
    }
}
