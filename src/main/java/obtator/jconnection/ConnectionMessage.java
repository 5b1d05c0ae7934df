package obtator.jconnection;

/**
 * An event of the connection handed to the login controller: the logon reply, a server message,
 * or the loss of the connection.
 */
public class ConnectionMessage {
    /**
     * Ids are plain ints and the constructor accepts any; these three are the named ones.
     */
    public static final int DISCONNECTED = 9;
    public static final int LOGON = 1;
    public static final int MESSAGE = 2;

    private final int id;
    private final String text;

    public ConnectionMessage(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
