package jfix;

/**
 * What the server states of itself and the session in its logon reply: the user it logged on, and the
 * account (tag 1).
 */
public class ServerVersion {
    private final FixMessage reply;

    public ServerVersion(String logonReply) {
        reply = new FixMessage(logonReply);
    }

    public String getUser() {
        // The user the server logged on (tag 553).
        return reply.getField(553);
    }

    public String getAccount() {
        // The account the session logged on to (tag 1).
        return reply.getField(1);
    }

    /** the reply's text, as the server sent it */
    public String getText() {
        return reply.toString();
    }
}
