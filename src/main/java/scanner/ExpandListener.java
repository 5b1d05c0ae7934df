/*
 * An action that, when performed, asks the tab to show its errors.
 */
package scanner;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import trader.common.tag.DefaultLocationTag;

/** opens the scanner's detail panel, where its settings are */
class ExpandListener extends AbstractAction {
    private final AbstractScannerTabable tabable;

    ExpandListener(AbstractScannerTabable tabable) {
        // The action's label is the text of the scanner detail tag.
        super(DefaultLocationTag.SCANNER_DETAIL.text());
        this.tabable = tabable;
    }

    public void actionPerformed(ActionEvent event) {
        tabable.showErrors();
    }
}
