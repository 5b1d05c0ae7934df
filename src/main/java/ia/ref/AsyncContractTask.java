package ia.ref;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

/**
 * Resolves the instrument of one conid for the risk tools: start asks for it unless the session
 * has it, proceed goes on once it is known, and the task ends in onAllReady or onError.
 */
public abstract class AsyncContractTask {

    private final ClientContext client;
    private final int priority;
    private int conid;
    private Instrument2 instrument;

    protected AsyncContractTask(ClientContext client, int priority) {
        this.client = client;
        this.priority = priority;
    }

    public abstract void start();

    /** the task's instrument is ready */
    protected abstract void onAllReady();

    protected void onError(String message, Throwable error) {
        // The conid is 0 when setConid was never called.
        Log.warning("Contract " + conid + " not resolved: " + message + (error == null ? "" : " " + error));
    }

    /** Goes on with the instrument: ready when it is known, an error when it could not be had. */
    protected void proceed() {
        // Exactly one of onError and onAllReady runs for each call. A null instrument ends the
        // task in onError.
        if (getInstrument() == null) {
            onError("no contract", null);
            return;
        }
        onAllReady();
    }

    public ClientContext getClient() {
        return client;
    }

    public int getPriority() {
        return priority;
    }

    public int getConid() {
        return conid;
    }

    public void setConid(int conid) {
        this.conid = conid;
    }

    /** the instrument once known, else the session's cached one of the conid; null without either */
    public Instrument2 getInstrument() {
        if (instrument == null) {
            // Looked up only while no instrument is known. A miss stays null and is asked again on
            // the next call, so an entry the session caches later is still found.
            instrument = ClientContext.getInstrumentManager().find(conid);
        }
        return instrument;
    }

    protected void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
    }
}
