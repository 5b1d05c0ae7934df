package obtator.jclient;

import javax.swing.JFrame;

/**
 * The launcher's own window, with the connection choices, as distinct from the trading main
 * window (jclient.MainWindow).
 */
public class MainWindow extends JFrame {
    /**
     * Never set: the code's alternate branches stay unused.
     */
    public static boolean guard;

    private final String build;
    private final boolean loginEnabled;

    public MainWindow(String title, String build, boolean loginEnabled) {
        super(title);
        this.build = build;
        this.loginEnabled = loginEnabled;
    }

    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    public String getBuild() {
        return build;
    }
}
