package jclient;

/**
 * A request a client makes about an instrument, run by the client's handler in the form the
 * client's protocol version asks for.
 */
public interface ClientRequest {
    /**
     * One request may run for clients of many versions, so it must branch on the version itself.
     */
    void execute(Instrument2 instrument, int version);
}
