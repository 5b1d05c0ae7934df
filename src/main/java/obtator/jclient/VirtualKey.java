/*
 * Key on the on-screen keyboard: a key code plus a display label, typed by sending press and
 * release events through one lazily created Robot that all keys share. SHIFT and NONE are marker
 * keys with empty labels, which KeyboardPanel renders as special keys.
 */
package obtator.jclient;

import java.awt.AWTException;
import java.awt.Robot;
import java.awt.event.KeyEvent;

import obtator.jutils.Diagnostics;

public class VirtualKey {
    public static final VirtualKey SHIFT = new VirtualKey(16, "");
    public static final VirtualKey NONE = new VirtualKey(0, "");
    private final int keyCode;
    private final String label;
    /**
     * Stays null until the first tap; if creating the Robot throws, it stays null and the next tap
     * tries again.
     */
    private static Robot robot;

    public int getKeyCode() {
        return this.keyCode;
    }

    // Lazily creates the shared Robot used to send key events
    private static Robot getRobot() throws AWTException {
        Robot current = robot;
        if (!MainWindow.guard) {
            if (current == null) {
                robot = new Robot();
            }
            current = robot;
        }
        return current;
    }

    public VirtualKey(int keyCode, String label) {
        this.keyCode = keyCode;
        this.label = label;
    }

    public VirtualKey(int keyCode) {
        this(keyCode, KeyEvent.getKeyText(keyCode));
    }

    public String getLabel(boolean upperCase) {
        // Case applies to the whole label, so KeyEvent.getKeyText names longer than one letter
        // change too.
        return upperCase ? this.label.toUpperCase() : this.label.toLowerCase();
    }

    public void tapKeyWithShift(boolean withShift) {
        boolean guard = MainWindow.guard;
        try {
            Robot activeRobot = getRobot();
            if (!guard) {
                if (withShift) {
                    // Key code 16, the same code as SHIFT, is held down around the tap, so the
                    // target sees a shifted key.
                    activeRobot.keyPress(16);
                    tapKey();
                    activeRobot.keyRelease(16);
                    return;
                }
            }
            tapKey();
        } catch (AWTException e) {
            // A Robot failure only logs an error, and no key is sent.
            Diagnostics.logError("Can't send KeyEvent since java.awt.Robot can't be initialized");
        }
    }

    private void tapKey() throws AWTException {
        getRobot().keyPress(this.keyCode);
        getRobot().keyRelease(this.keyCode);
    }
}
