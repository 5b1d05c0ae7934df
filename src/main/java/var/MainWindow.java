package var;

import javax.swing.JFrame;

/**
 * The risk tools' main window, one for the program.
 */
public class MainWindow extends JFrame {
    private static MainWindow instance;

    /**
     * Created lazily on first use, under the class lock.
     */
    public static synchronized MainWindow getInstance() {
        if (instance == null) {
            instance = new MainWindow();
        }
        return instance;
    }

    private MainWindow() {
        super("Risk Navigator");
        // Closing the window only hides it, so the one instance stays usable.
        setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    }

    /** hides the window and lets go of its resources */
    public void close() {
        setVisible(false);
        // The instance is kept. Showing it again after dispose creates its native resources anew.
        dispose();
    }
}
