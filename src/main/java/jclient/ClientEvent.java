package jclient;

/**
 * A change of the session's own connection, handed to every data farm connection so each can
 * follow it: farms are lost with the session and come back with it.
 */
public class ClientEvent {
    public enum Type {
        CONNECTED,
        DISCONNECTED
    }

    /**
     * The type is kept as given; a null type is not refused and comes back from getType.
     */
    private final Type type;

    public ClientEvent(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public String toString() {
        return "ClientEvent[" + type + "]";
    }
}
