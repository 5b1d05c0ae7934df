/*
 * Keeps the dialog's selected-services collection in step with one check box: ticking the box adds
 * its TagFilter to the collection and unticking removes it.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class CheckBoxToggleListener implements ActionListener {
    final JCheckBox checkBox;
    final TagFilter item;
    final NewsSourceDialog dialog;

    CheckBoxToggleListener(NewsSourceDialog newsDlg,
                           JCheckBox box, TagFilter t) {
        dialog = newsDlg;
        checkBox = box;
        item = t;
    }

    public void actionPerformed(ActionEvent e) {
        boolean enabled = PrivateHotkeyAction.enabled;
        boolean ss = this.checkBox.isSelected();
        // Nothing changes while PrivateHotkeyAction.enabled is true; the add path returns early,
        // so the remove below runs only for an unticked box.
        if (!enabled) {
            if (ss) {
                NewsSourceDialog.getSelectedServices(dialog)
                        .add(this.item);
                return;
            }
            NewsSourceDialog.getSelectedServices(dialog)
                    .remove(this.item);
        }
    }
}
