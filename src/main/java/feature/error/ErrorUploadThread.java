/*
 * Background thread that builds and uploads a problem report from the user. It can capture every
 * screen into numbered JPG files in the settings directory, then saves current settings and logs
 * the user's description as properties text. It then passes the screenshots to
 * Diagnostics.createBundle with the log choice and uploads the result under the current user name.
 * Any failure is logged and ends the run.
 */
package feature.error;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Properties;

import jclient.ClientContext;

import belvalio.Settings;

import jutils.LogUtils;
import obtator.jutils.NamedThread;

class ErrorUploadThread extends NamedThread {
    final UserErrorDialog dialog;
    private final boolean includeScreenshots;
    private final boolean includeLogs;
    private final String description;

    public ErrorUploadThread(
        UserErrorDialog dialog,
        String description,
        boolean includeScreenshots,
        boolean includeLogs)
    {
        super("UserErrorUploader");
        this.dialog = dialog;
        this.includeScreenshots = includeScreenshots;
        this.includeLogs = includeLogs;
        this.description = description;
    }

    public void run() {
        boolean testMode = UserErrorDialog.testMode;
        try {
            File[] screenshots = null;
            // The labeled block lets test mode skip the screenshot write and the settings save in
            // one jump.
            collect: {
                if (this.includeScreenshots) {
                    ScreenCapturer capturer = new ScreenCapturer();
                    screenshots = new File[capturer.getScreenCount()];
                    OutputStream[] streams = new OutputStream[screenshots.length];
                    for (int i = 0; i < screenshots.length; i++) {
                        // Files are numbered from 1, e.g. two screens give screenshot1.jpg and
                        // screenshot2.jpg, matching the prefix and extension that
                        // deleteScreenshotFromBundle strips.
                        screenshots[i] = new File(Settings.directory() + File.separator + "screenshot" + (i + 1) + ".jpg");
                        streams[i] = new BufferedOutputStream(new FileOutputStream(screenshots[i]));
                        screenshots[i].deleteOnExit();
                        if (testMode) {
                            break collect;
                        }
                    }
                    // Written synchronously, so the JPGs are finished before the bundle is zipped.
                    capturer.writeScreenshots(streams, false);
                }
                // Settings are saved to the same path that createBundle adds first, so the bundle
                // holds the current state.
                ClientContext.instance().saveSettingsAs(Settings.filePath(ClientContext.instance()));
            }
            // Properties.store escapes the description and writes it under a header comment; the
            // result goes into the log before the logs are bundled.
            Properties p = new Properties();
            p.setProperty("TEXT", description);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            p.store(bos, "USER REPORTED DESCRIPTION:");
            LogUtils.logText(new String(bos.toByteArray()));
            File bundle = Diagnostics.createBundle(screenshots, this.includeLogs);
            Diagnostics.upload(ClientContext.instance().getUserName(), bundle);
        } catch (Exception ex) {
            LogUtils.logFailure(ex);
        }
    }
}
