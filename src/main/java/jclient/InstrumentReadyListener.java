package jclient;

/**
 * Told when an instrument's record is ready to be used, or that it failed.
 */
public interface InstrumentReadyListener {
    void onRecordReady(Instrument2 instrument);

    void onError(String message, Throwable ex);
}
