package feature.welcome;

import java.io.IOException;

import jclient.ConfigSaver;

import jutils.Log;

/**
 * Task for writing settings to file with pre-save actions.
 */
final class SettingsSaveTask extends SettingsWriteTask {
    /**
     * Initializes a new instance.
     *
     * @param filePath the destination file path.
     */
    SettingsSaveTask(String filePath) {
        super(filePath);
    }

    /**
     * Saves settings to file.
     */
    @Override
    public void run() {
        try {
            ConfigSaver object = new ConfigSaver();
            // Forced save; an IOException is only logged.
            object.setForced(true);
            object.save(getFilePath());
        } catch (IOException e) {
            Log.exception(e);
        }

        // The write step runs even when saving failed.
        super.run();
    }
}
