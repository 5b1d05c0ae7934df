/*
 * Calls the owning window's onKeyReleased after each key release; which key was released is not
 * passed on.
 */
package obtator.jclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MainWindowKeyListener extends KeyAdapter {
    final MainWindow owner;

    MainWindowKeyListener(MainWindow mainWindow) {
        this.owner = mainWindow;
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        this.owner.onKeyReleased();
    }
}
