/*
 * Shows or hides the login frame's caps label to match the toolkit's locking state of key code 20.
 */
package obtator.jclient;

import java.awt.Toolkit;

import obtator.jutils.Diagnostics;

class CapsLockChecker implements Runnable {
    final LoginFrame owner;

    CapsLockChecker(LoginFrame loginFrame) {
        this.owner = loginFrame;
    }

    @Override
    public void run() {
        try {
            LoginFrame.getCapsLabel(this.owner).setVisible(Toolkit.getDefaultToolkit().getLockingKeyState(20));
        } catch (Exception e) {
            // On failure the label keeps its current visibility and only a warning is logged.
            Diagnostics.logWarning("Error getting caps lock state - " + e);
        }
    }
}
