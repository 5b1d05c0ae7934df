package scanner;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** opens the scanner's detail panel, where its settings are */
class ExpandListener implements ActionListener {
    private final AbstractScannerTabable tabable;

    ExpandListener(AbstractScannerTabable tabable) {
        this.tabable = tabable;
    }

    public void actionPerformed(ActionEvent event) {
        tabable.showErrors();
    }
}
