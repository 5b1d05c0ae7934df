package obtator.jclient;

import javax.swing.SwingUtilities;

import obtator.feature.welcome.ExitHandler;
import obtator.feature.welcome.SplashFrame;
import obtator.jclient.login.TraderDescriptor;

/**
 * Starts the client: proxy settings, the splash, then the login window. The login starts the
 * connection (host and port: system properties login.host, login.port), and its logon reply
 * brings up the main window.
 */
public class Main {
    public static void main(String[] args) {
        // The log file is opened first, so everything after it, the proxy settings included, is
        // logged in the settings directory.
        obtator.jutils.Diagnostics.startLogFile(new java.io.File(jclient.ClientContext.getInstance().getSettingsDir()));
        // Creates the shared proxy configuration before the login window can start a connection.
        ProxyConfig.getInstance();
        // The Swing windows are built and shown on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            // the login window owns the splash; launchLogin hands over from the splash to it
            LoginFrame login = new LoginFrame(new TraderDescriptor(false));
            SplashFrame splash = new SplashFrame(login, 100, new ExitHandler(login), false);
            splash.setVisible(true);
            splash.launchLogin();
        });
    }
}
