package jfix;

/**
 * Makes the request ids of the client's queries: the kind of message and a number of its own.
 */
public final class Encoder {
    private static int counter;

    private Encoder() {
    }

    public static synchronized String encode(String messageType) {
        // One counter for all types: encode("A") then encode("B") gives "A.1" and "B.2".
        return messageType + "." + (++counter);
    }
}
