package ixnorel;

/**
 * Settings of the API server's helper processes: the port the indicator server started beside the
 * program runs on (system property indicator.runPort).
 */
class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    /**
     * Read once, when the class loads; 7401 when the property is unset or is not an integer.
     */
    private final int runPort = Integer.getInteger("indicator.runPort", 7401);

    static AppSettings getInstance() {
        return INSTANCE;
    }

    int getRunPort() {
        return runPort;
    }
}
