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

    public Config(Frame owner, String title, boolean modal) {
        this(owner, modal);
        setTitle(title);
    }

    public Config(Frame owner, boolean modal) {
        super(owner, modal);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }
}
