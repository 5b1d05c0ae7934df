/*
 * Gathers diagnostic files into a timestamped zip and uploads it. createBundle collects paths (the
 * settings file, trace files, current or rotated logs, crash files from the working directory,
 * existing trade directories and screenshots), zips them under the settings location and then
 * deletes the screenshot files. upload sends a bundle to the configured upload server and
 * afterwards deletes it unless diagnostics mode asks to keep files. deleteScreenshotFromBundle
 * rewrites a bundle without its screenshot JPG entries; SendReportAction calls it before uploading
 * when the user clears the screenshot option.
 */
package feature.error;

import jalrotor.trades.TradeFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import jclient.ClientContext;
import jclient.FileUploader;

import belvalio.Settings;

import jutils.DateTime;
import jutils.LogUtils;

import trader.common.ServerConfig;
import trader.common.tag.Tag;

import obtator.jutils.FileUtils;

public class Diagnostics {
    public static final String SCREENSHOT_PREFIX = "screenshot";
    public static final String JPG_EXTENSION = ".jpg";

    /**
     * Bundles without rotated logs, so only the current log path is added.
     */
    public static File createBundle(File[] screenshots) throws Exception {
        return createBundle(screenshots, false);
    }

    public static File createBundle(File[] screenshots, boolean includeLogs) throws Exception {
        List<String> v = new ArrayList();
        // The settings file and the fixed trace files are added by name whether or not they exist,
        // unlike the log, crash and directory entries below.
        v.add(Settings.filePath(ClientContext.instance()));
        v.add(Settings.getFilePath("msgIn.t"));
        v.add(Settings.getFilePath("msgOut.t"));
        v.add(Settings.getFilePath("svcIn.t"));
        v.add(Settings.getFilePath("svcOut.t"));
        v.add(Settings.getFilePath("focusAndSnapping.txt"));
        v.add(Settings.getFilePath("auto_restart_error.log"));

        String basePath;
        File crashfile;

        // With logs, up to seven rotated log files named after the active log are added; without,
        // only the current log path is added.
        if (includeLogs) {

            basePath = obtator.jutils.Diagnostics.getLogFilePath();
            if (LogUtils.isNotEmpty(basePath)) {
                crashfile = new File(obtator.jutils.Diagnostics.getLogFilePath());
                basePath = crashfile.getName();
            } else {
                // With no active log path, both dot searches below return -1, so the defaults log.
                // and .txt are kept.
                basePath = "";
            }

            String startString = "log.";
            String endString = ".txt";
            // The prefix runs through the first dot and the extension starts at the last dot, e.g.
            // client.1.txt gives firstDot 6 and lastDot 8, so the candidates are client. plus the
            // formatted number plus .txt.
            int firstDotPosition = basePath.indexOf(".");
            if (firstDotPosition > 0) {
                startString = basePath.substring(0, firstDotPosition + 1);
            }
            int lastDotPosition = basePath.lastIndexOf(".");
            // The extension is taken only when a later, second dot exists; a single-dot name like
            // trader.log keeps the default .txt while its prefix becomes trader.
            if (lastDotPosition > firstDotPosition) {
                endString = basePath.substring(lastDotPosition);
            }
            // Candidates numbered 1 through 7 are looked up in the settings directory, and missing
            // ones are skipped.
            for (int i = 1; i <= 7; i++) {
                String logFile = startString + LogUtils.formatNumber(i) + endString;
                File curFile = new File(Settings.directory(), logFile);
                if (curFile.exists()) {
                    v.add(curFile.getPath());
                }
            }
        } else {
            v.add(LogUtils.getCurrentLogPath());
        }
        // Crash files are picked from the working directory by CrashFileFilter; any failure here
        // is logged and the bundle is still built.
        try {
            basePath = System.getProperty("user.dir");
            if (LogUtils.isNotEmpty(basePath)) {
                File curFile = new File(basePath);
                if (curFile.exists() && curFile.isDirectory()) {
                    File[] fileList = curFile.listFiles(new CrashFileFilter());
                    for (File f : fileList) {
                        String path = f.getPath();
                        v.add(path);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.logError("Error retrieving crash logs", e);
        }

        // For each trade directory tag, every configured path that exists is added.
        for (Tag t : TradeFiles.DIRECTORY_TAGS) {
            String dirKey = t.getKey();
            String[] paths = ClientContext.instance().getPaths(dirKey);
            for (String path : paths) {
                if (FileUtils.exists(path)) {
                    v.add(path);
                }
            }
        }
        // A null array and null entries are both accepted here, and only the non-null screenshots
        // are added.
        int screenshotCount = screenshots == null ? 0 : screenshots.length;
        for (int n = 0; n < screenshotCount; n++) {
            if (screenshots[n] != null) {
                v.add(screenshots[n].getPath());
            }
        }

        DateTime now = new DateTime();
        // The zip is named after the settings directory, followed by a file stamp and .zip, and is
        // resolved through Settings.getFilePath.
        String baseName = Settings.getFilePath(new File(ClientContext.instance().getSettingsDir()).getName() + "."
                + now.toFileStamp() + ".zip");
        File bundle = new File(baseName);
        LogUtils.zip(bundle, (String[]) v.toArray(new String[v.size()]));
        // Also removed at JVM exit, in case upload keeps it or is never called.
        bundle.deleteOnExit();
        try {
            // Screenshots are deleted once they are zipped; a failure is logged as a warning and
            // the bundle is still returned.
            for (int i = 0; screenshots != null && i < screenshots.length; i++) {
                screenshots[i].delete();
            }
        } catch (Exception ex) {
            LogUtils.logWarning(ex);
        }
        return bundle;
    }

    /**
     * Upload failures are logged, not thrown, so callers on background threads get no error
     * signal.
     */
    public static void upload(String userName, File uploadFile) {
        try {
            FileUploader.upload(userName, uploadFile, ServerConfig.instance().getUploadServer());
            obtator.jutils.Diagnostics.log("Diagnostics file uploaded to server:" + uploadFile);
        } catch (Exception e) {
            LogUtils.logError(" upload failed ", e);
        } finally {
            // The bundle is deleted whether or not the upload succeeded; it is kept only in
            // diagnostics mode with keepDiagnosticsFiles set.
            try {
                if (LogUtils.isDiagnosticsMode()) {
                    if (!LogUtils.keepDiagnosticsFiles()) {
                        uploadFile.delete();
                    }
                } else {
                    uploadFile.delete();
                }
            } catch (Exception e) {
                LogUtils.logWarning(e);
            }
        }
    }

    /**
     * Rewrites zipFile in place: the original is renamed to a temp file, entries whose names start
     * with screenshot and end with .jpg are dropped, and the rest are copied by name into a new
     * zip at the original path.
     */
    public static void deleteScreenshotFromBundle(File zipFile) {
        try {
            // createTempFile only reserves a unique name; the empty file is deleted so that
            // renameTo can move the bundle onto that name.
            File temp = File.createTempFile(zipFile.getName(), null);
            temp.delete();
            // A failed rename throws into the catch below, which leaves the bundle unchanged.
            if (!zipFile.renameTo(temp)) {
                throw new RuntimeException("could not rename the file " + zipFile.getAbsolutePath()
                        + " to " + temp.getAbsolutePath());
            }

            byte[] buf = new byte[1024];

            ZipInputStream zin = new ZipInputStream(new FileInputStream(temp));
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
            ZipEntry entry = zin.getNextEntry();
            while (entry != null) {
                String name = entry.getName();
                // Add ZIP entry to output stream.
                if (name.startsWith(SCREENSHOT_PREFIX) && name.endsWith(JPG_EXTENSION)) {
                    // discard
                } else {
                    // The new entry carries only the name; no other metadata from the source entry
                    // is copied.
                    out.putNextEntry(new ZipEntry(name));
                    // Transfer bytes from the ZIP file to the output file
                    int len;
                    // read returns only the current entry's data until that entry ends, so this
                    // loop copies exactly one entry.
                    while ((len = zin.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                    // Complete the entry
                    out.closeEntry();
                }
                entry = zin.getNextEntry();
            }
            // Complete the ZIP file
            zin.close();
            out.close();
            temp.delete();
        } catch (Exception e) {
            LogUtils.logError(" deleteScreenshotFromBundle failed ", e);
        }
    }

}
