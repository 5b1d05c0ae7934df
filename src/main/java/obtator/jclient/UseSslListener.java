/*
 * Calls the owning window's onUseSsl on every action event, without reading the event.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UseSslListener implements ActionListener {
    final MainWindow owner;

    UseSslListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.onUseSsl();
    }
}
