/*
 * Keeps the host's sub checkbox in step with its main checkbox whenever the main one changes.
 */
package veldaren.newpage;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class CheckBoxStateListener implements ChangeListener {
    final NewPageHost owner;

    CheckBoxStateListener(NewPageHost owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        int newLayoutFlag = NewPageHost.modeFlag;
        JCheckBox jcb = NewPageHost.getCheckBox(owner);
        // With modeFlag at zero: unchecking the main box clears and disables the sub box, and
        // checking it enables the sub box. With any other modeFlag, the main box is enabled
        // instead.
        if (newLayoutFlag == 0) {
            if (!jcb.isSelected()) {
                NewPageHost.getSubCheckBox(owner).setSelected(false);
                NewPageHost.getSubCheckBox(owner).setEnabled(false);
                if (newLayoutFlag == 0) {
                    return;
                }
            }
            jcb = NewPageHost.getSubCheckBox(owner);
        }
        jcb.setEnabled(true);
    }
}
