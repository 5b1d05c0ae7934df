package jclient;

/**
 * Hears how far a long job has come (0 to 1) and when it is complete.
 */
public interface ProgressListener {
    void onProgress(double progress);

    void onComplete();
}
