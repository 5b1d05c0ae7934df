/*
 * Reacts to a layout combo box choice. When the chosen item equals the host's selected-layout
 * entry, it opens the configuration manager's "OtherLayouts" page: in a dialog when the host's
 * window is a JDialog, and in a frame otherwise. In the dialog case, after the page closes, a new
 * layout makes the combo reload from the host and select the first item that was not there before.
 * The index given at construction is the fallback choice.
 */
package veldaren.newpage;

import feature.configure.ConfigurationCommand;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;

class ComboSelectionListener implements ActionListener {
    final NewPageHost owner;
    /**
     * Used when every combo item was already in the previous selection.
     */
    final int index;
    ComboSelectionListener(NewPageHost owner, int index) {
        this.owner = owner;
        this.index = index;
    }
    public void actionPerformed(ActionEvent e) {
        int newLayoutFlag = NewPageHost.modeFlag;
        JComboBox jcombo = (JComboBox)e.getSource();
        if (jcombo.getSelectedItem().equals(NewPageHost.getSelectedLayout(owner))) {
            Window window = owner.getWindow();
            if (window instanceof JDialog) {
                ConfigurationCommand command = ConfigurationCommand.NONE;
                boolean newLayout = NewPageHost.isNewLayout(owner);
                // With modeFlag at zero, a new-layout host is prepared first, and NEW_LAYOUT is
                // passed to the dialog. Otherwise NONE is passed. The new-layout state is then
                // read again after the dialog.
                if (newLayoutFlag == 0) {
                    if (newLayout) {
                        command = ConfigurationCommand.NEW_LAYOUT;
                        NewPageHost.getContext().getConfigManager().prepareNewLayout();
                    }
                    NewPageHost.getContext().getConfigManager().showInDialog("OtherLayouts", (JDialog)window, command);
                    newLayout = NewPageHost.isNewLayout(owner);
                }
                if (newLayout) {
                    // The snapshot is taken before updateSelection, so the loop compares against
                    // the items that existed before the reload. Example: if the previous items
                    // were {A, B} and the combo now holds A, B, C, index 2 is selected.
                    HashSet selectedAttributeLinks = (HashSet) NewPageHost.getSelectedItems(owner).clone();
                    NewPageHost.updateSelection(owner, jcombo);
                    int index = this.index;
                    // select the first item that was not in the previous selection
                    for (int i = 0; i < jcombo.getItemCount(); i++) {
                        boolean selected = selectedAttributeLinks.contains(jcombo.getItemAt(i));
                        if (!selected) {
                            index = i;
                            break;
                        }
                    }
                    jcombo.setSelectedIndex(index);
                }
                if (newLayoutFlag == 0) {
                    return;
                }
            }
            // Reached when the window is not a JDialog; the cast requires it to be a JFrame.
            NewPageHost.getContext().getConfigManager().showInFrame("OtherLayouts", (JFrame)window);
        }
    }
}
