package jclient;

/**
 * Runs a client's requests about one instrument, until the client closes.
 */
public abstract class ClientHandler {
    private final Instrument2 instrument;

    protected ClientHandler(Instrument2 instrument) {
        this.instrument = instrument;
    }

    /**
     * The version is passed through untouched, so the request itself picks its form from it.
     */
    public void dispatch(ClientRequest request, int version) {
        request.execute(instrument, version);
    }

    /** the client has closed */
    public abstract void onClose();
}
