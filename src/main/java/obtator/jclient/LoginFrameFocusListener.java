/*
 * When the login frame gains focus, sends a synthetic press and release of key code 17 through a
 * new Robot, then refreshes the frame with LoginFrame.updateState.
 */
package obtator.jclient;

import java.awt.Robot;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class LoginFrameFocusListener extends WindowAdapter {
    final LoginFrame owner;

    LoginFrameFocusListener(LoginFrame loginFrame) {
        this.owner = loginFrame;
    }

    @Override
    public void windowGainedFocus(WindowEvent windowEvent) {
        try {
            Robot robot = new Robot();
            robot.keyPress(17);
            robot.keyRelease(17);
        } catch (Exception ignored) {
        }
        // Any failure creating the Robot or sending keys is swallowed, so updateState still runs.
        LoginFrame.updateState(this.owner);
    }
}
