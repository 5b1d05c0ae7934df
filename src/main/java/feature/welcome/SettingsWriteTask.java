package feature.welcome;

import jclient.ClientContext;

import belvalio.Settings;

import jutils.Log;

/**
 * Writes the prepared temp settings file over the user's settings file.
 */
class SettingsWriteTask implements Runnable {
    private final String filePath;

    SettingsWriteTask(String filePath) {
        this.filePath = filePath;
    }

    String getFilePath() {
        return filePath;
    }

    public void run() {
        // The temp file is the source; the copy overwrites the file at the context's settings
        // path.
        Log.copyFile(filePath, Settings.filePath(ClientContext.getInstance()));
    }
}
