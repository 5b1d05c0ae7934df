/*
 * Mirrors one check box onto one named parameter of a TagFilter: each action event sets that
 * parameter active exactly when the box is selected. Unlike CheckBoxToggleListener, it does not
 * consult PrivateHotkeyAction.enabled.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ParamCheckListener implements ActionListener {
    final TagFilter target;
    final String param;
    final JCheckBox checkBox;
    final NewsSourceDialog dialog;

    ParamCheckListener(NewsSourceDialog newsDlg,
                       TagFilter tag, String paramName,
                       JCheckBox box) {
        dialog = newsDlg;
        target = tag;
        param = paramName;
        checkBox = box;
    }

    public void actionPerformed(ActionEvent e) {
        target.setActive(param, checkBox.isSelected());
    }
}
