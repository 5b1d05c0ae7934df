package veldaren;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;

/**
 * A keyboard action of a feature combo, done through its UI so that the selection passes over
 * the items whose feature is not selected.
 */
class FeatureComboAction extends AbstractAction {
    private final String key;

    FeatureComboAction(String key) {
        super(key);
        this.key = key;
    }

    public void actionPerformed(ActionEvent e) {
        JComboBox combo = (JComboBox) e.getSource();
        // A combo with another UI ignores these actions.
        if (!(combo.getUI() instanceof FeatureComboUI)) {
            return;
        }
        FeatureComboUI ui = (FeatureComboUI) combo.getUI();
        if ("selectNext".equals(key)) {
            ui.selectNextPossibleValue();
        } else if ("selectPrevious".equals(key)) {
            ui.selectPreviousPossibleValue();
        } else if ("togglePopup".equals(key) && !ui.isPopupVisible(combo)) {
            ui.showPopup();
        } else {
            ui.hidePopup();
        }
    }
}
