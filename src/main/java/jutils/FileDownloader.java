package jutils;

import java.awt.Component;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.ProgressMonitorInputStream;

import trader.common.RemoteFile;

/**
 * Downloads a remote file into a local one on its own thread: the data goes to "file.part" first
 * and replaces the file only when complete. With showProgress a progress monitor titled with the
 * description is shown over the parent while it runs. A failure is logged and leaves the file as it
 * was.
 */
public class FileDownloader extends Thread {
    private final Component parent;
    private final RemoteFile remote;
    private final String fileName;
    private final String description;
    private final boolean showProgress;

    public FileDownloader(Component parent, RemoteFile remote, String fileName, String description, boolean showProgress) {
        super("FileDownloader " + fileName);
        this.parent = parent;
        this.remote = remote;
        this.fileName = fileName;
        this.description = description;
        this.showProgress = showProgress;
    }

    @Override
    public void run() {
        File target = new File(fileName);
        // The part file sits beside the target, so the final move stays on one file system.
        File tmp = new File(fileName + ".part");
        try {
            URLConnection connection = new URL(remote.getAddress()).openConnection();
            InputStream in = connection.getInputStream();
            if (showProgress) {
                ProgressMonitorInputStream monitor = new ProgressMonitorInputStream(parent, description, in);
                // getContentLength is -1 when the length is unknown; the maximum is kept at 0 or
                // more.
                monitor.getProgressMonitor().setMaximum(Math.max(connection.getContentLength(), 0));
                in = monitor;
            }
            try {
                // Missing directories are made; if that fails, the copy below fails and is logged.
                if (target.getAbsoluteFile().getParentFile() != null) {
                    target.getAbsoluteFile().getParentFile().mkdirs();
                }
                // REPLACE_EXISTING overwrites a part file left by an earlier failed run.
                Files.copy(in, tmp.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                // Closes the monitor too when one wraps the stream, which also ends its dialog.
                in.close();
            }
            // The target is touched only here, after the whole copy succeeded and the stream
            // closed.
            Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            // Any failure removes the partial file; the target is left as it was unless the move
            // itself failed.
            tmp.delete();
            Log.warning("Download of " + remote + " failed: " + e);
        }
    }

    /** Waits until the download has ended, done or failed. */
    public void waitForCompletion() throws InterruptedException {
        // Returns at once if the thread was never started.
        join();
    }
}
