package veldaren.plaf;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Switches between the system's window title bars and the look and feel's own (BladeTitlePane).
 */
public class LookAndFeelSwitcher {

    /**
     * Windows created from now on use the system title bar when useOsTitlePane is set, else the
     * Blade one; then the given task runs (it records the choice).
     */
    public static void switchTitlePane(boolean useOsTitlePane, Runnable then) {
        // Decoration is the opposite of useOsTitlePane. Windows already open keep their title
        // bars. then runs after both flags are set and may be null.
        JFrame.setDefaultLookAndFeelDecorated(!useOsTitlePane);
        JDialog.setDefaultLookAndFeelDecorated(!useOsTitlePane);
        if (then != null) {
            then.run();
        }
    }
}
