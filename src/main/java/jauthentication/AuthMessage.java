package jauthentication;

/**
 * An authentication message the session's server sends for one data farm, named by the farm's
 * service name; its text is handed on to that farm as it came.
 */
public class AuthMessage {
    private final String serviceName;
    private final String text;

    /**
     * Both values are stored as given; the text is not read or changed here.
     */
    public AuthMessage(String serviceName, String text) {
        this.serviceName = serviceName;
        this.text = text;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getText() {
        return text;
    }
}
