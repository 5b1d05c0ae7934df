/*
 * Refreshes the login frame through LoginFrame.updateState after every key release, whichever key
 * was released.
 */
package obtator.jclient;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class LoginFrameKeyListener extends KeyAdapter {
    final LoginFrame owner;

    LoginFrameKeyListener(LoginFrame loginFrame) {
        this.owner = loginFrame;
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
        LoginFrame.updateState(this.owner);
    }
}
