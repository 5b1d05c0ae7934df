/*
 * Keeps the directory chooser's enabled state equal to the SSL check box's selection each time an
 * action fires, so the chooser is only usable while SSL is ticked.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirChooserEnableListener implements ActionListener {
    final MainWindow owner;

    DirChooserEnableListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        MainWindow.getDirChooser(this.owner).setEnabled(MainWindow.getSslCheckBox(this.owner).isSelected());
    }
}
