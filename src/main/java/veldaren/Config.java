package veldaren;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

/**
 * Base of the small configuration dialogs; they are disposed when closed.
 */
public class Config extends JDialog {
    /** Control flag read by the dialogs; 0 is the normal path. */
    public static int flowFlag = 0;

    /** Control flag read by the menu helpers; 0 is the normal path. */
    public static int flag = 0;

    public Config(Frame owner, String title, boolean modal) {
        // Chaining to the two-argument constructor keeps the dispose-on-close setting in one place
        // for each owner type.
        this(owner, modal);
        setTitle(title);
    }

    public Config(Frame owner, boolean modal) {
        super(owner, modal);
        // Closing disposes the dialog rather than hiding it, which releases its native window
        // resources.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /** a dialog opened over another dialog */
    public Config(java.awt.Dialog owner, boolean modal) {
        super(owner, modal);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /** sets the dialog up as the program's windows are: the platform close shortcut closes it */
    public WindowSetup getWindowHelper() {
        // A new helper on each call; nothing happens until its initialize() registers the dialog.
        return new WindowSetup(this);
    }

    public static final class WindowSetup {
        private final JDialog dialog;

        WindowSetup(JDialog dialog) {
            this.dialog = dialog;
        }

        public void initialize() {
            obtator.trader.common.WindowHelper.register(dialog);
        }
    }

    /** a titled dialog opened over another dialog */
    public Config(java.awt.Dialog owner, String title, boolean modal) {
        this(owner, modal);
        setTitle(title);
    }
}
