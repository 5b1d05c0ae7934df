package feature.login;

import java.awt.Frame;

import obtator.jclient.MainWindow;
import obtator.jclient.login.LoginParams;
import obtator.jconnection.FixConnection;

/**
 * Shows the main window once the login has gone through; reports whether it is showing.
 */
public final class LoginPrompt {
    private LoginPrompt() {
    }

    public static boolean show(MainWindow mainWindow, FixConnection dispatcher, LoginParams loginParams) {
        // Throws ClassCastException unless the main window is a Frame.
        Frame frame = (Frame) mainWindow;
        frame.setVisible(true);
        frame.toFront();
        // Reports isShowing rather than true, so the caller learns whether the frame really got on
        // screen.
        return frame.isShowing();
    }
}
