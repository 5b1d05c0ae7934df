/*
 * Derives a temp path and a settings path from the client's bases plus fixed extensions. It then
 * extracts the encoded settings file into the temp path and returns a follow-up task that depends
 * on the result.
 */
package feature.welcome;

import jclient.ClientContext;

import trader.common.AppPaths;

import obtator.jutils.EncodedFile;
import obtator.jutils.FileUtils;
import obtator.jutils.TransferStatus;

public class SettingsFileHelper {
    private static final String SETTINGS_EXTENSION = ".pg";
    private static final String TEMP_EXTENSION = ".tmp";

    public static Runnable prepareSettingsFile(ClientContext clientContext) {
        String tempFilePath = clientContext.tempFileBase() + TEMP_EXTENSION;
        String settingsPath = clientContext.settingsFileBase() + SETTINGS_EXTENSION;

        EncodedFile encodedFile = new EncodedFile(AppPaths.SETTINGS.resolve(settingsPath).location());

        TransferStatus asyncWriter = FileUtils.newStatus();
        FileUtils.extract(encodedFile, tempFilePath, asyncWriter);
        // On success a write task for the temp file follows. Otherwise SettingsSaveTask first
        // forces a fresh ConfigSaver save there and then does the same write step.
        return asyncWriter.succeeded() ? new SettingsWriteTask(tempFilePath)
                : new SettingsSaveTask(tempFilePath);
    }
}
