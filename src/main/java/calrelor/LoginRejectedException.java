package calrelor;

/** The remote server refused the gateway's logon; the message is the server's reason. */
public class LoginRejectedException extends Exception {
    /**
     * Thrown by RemoteConnection.logon with field 58 of the reply, or "null" when the reply has
     * none.
     */
    public LoginRejectedException(String reason) {
        super(reason);
    }
}
