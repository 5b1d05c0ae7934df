/*
 * Runs the owning window's connect with true on every action event; the event itself is not read.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConnectListener implements ActionListener {
    final MainWindow owner;

    ConnectListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.connect(true);
    }
}
