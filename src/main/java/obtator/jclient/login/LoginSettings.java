package obtator.jclient.login;

/**
 * Login settings given at launch as system properties: login.host and login.port name the
 * server (this machine, port 4001, unless set), login.welcome turns the welcome view on.
 */
public class LoginSettings {
    public static final int DEFAULT_PORT = 4001;

    public static boolean useWelcomeView() {
        // True only when login.welcome is "true", ignoring case.
        return Boolean.getBoolean("login.welcome");
    }

    public static String getHost() {
        return System.getProperty("login.host", "localhost");
    }

    public static int getPort() {
        // A login.port that is not a number falls back to 4001 as well.
        return Integer.getInteger("login.port", DEFAULT_PORT);
    }
}
