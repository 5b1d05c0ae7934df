/*
 * Forwards each button action to MainWindow.onCall for the owning window, ignoring the event's
 * contents.
 */
package obtator.jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CallListener implements ActionListener {
    final MainWindow owner;

    CallListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        MainWindow.onCall(this.owner);
    }
}
