package feature.configupload;

import jutils.Log;

/**
 * Starts the session's use of uploaded settings once the startup tasks are queued; it runs once.
 */
public class ConfigUploadManager {
    private static final ConfigUploadManager INSTANCE = new ConfigUploadManager();

    private boolean started;

    public static ConfigUploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Runs once: a later call returns at once, so a change to the uploaded flag after the first
     * start is not acted on here.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        ConfigUpload upload = ConfigUpload.getInstance();
        upload.prepare();
        Log.info(upload.isUploaded() ? "Using uploaded settings" : "Using local settings");
    }

    public synchronized boolean isStarted() {
        return started;
    }
}
