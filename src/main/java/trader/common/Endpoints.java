package trader.common;

import obtator.jutils.ServiceUrl;

/**
 * The web services the client calls besides its server connection. Each address is a setting:
 * the system property "endpoint.NAME" names it, else it is the service's path on the login host
 * (the "login.host" property, this machine by default).
 */
public final class Endpoints {
    public static final Endpoints EXERCISE = new Endpoints("exercise", "/exercise/request");
    public static final Endpoints EXERCISE_TEST = new Endpoints("exercise.test", "/exercise-test/request");

    private final String name;
    private final String path;

    private Endpoints(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getAddress() {
        return System.getProperty("endpoint." + name,
                "https://" + System.getProperty("login.host", "localhost") + path);
    }

    public ServiceUrl getUrl() {
        // A new ServiceUrl each call, built from the current address.
        return new ServiceUrl(getAddress());
    }
}
