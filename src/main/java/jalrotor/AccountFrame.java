package jalrotor;

import javax.swing.JFrame;

/**
 * A window of the account's data; shutting it down closes it for good.
 */
public class AccountFrame extends JFrame {

    public AccountFrame(String title) {
        super(title);
    }

    /** Hides the window and lets go of its resources. */
    public void shutdown() {
        // The window is hidden first, then dispose frees its native resources.
        setVisible(false);
        dispose();
    }
}
