/*
 * Delegates each action event to the owning window's onDirSelected; no data from the event is
 * used.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirSelectListener implements ActionListener {
    final MainWindow owner;

    DirSelectListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.onDirSelected();
    }
}
