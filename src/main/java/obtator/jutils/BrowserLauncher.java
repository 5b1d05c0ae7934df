package obtator.jutils;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;

/**
 * Opens a link in the system's browser.
 */
public final class BrowserLauncher {
    private BrowserLauncher() {
    }

    /** Opens the link; fails when the system has no browser to hand it to or the link is bad. */
    public static void open(String url) throws IOException {
        // Checked first, because Desktop.getDesktop throws when the desktop is not supported.
        if (url == null || !Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            throw new IOException("no browser to open " + url);
        }
        try {
            Desktop.getDesktop().browse(URI.create(url));
        } catch (IllegalArgumentException e) {
            // URI.create reports a malformed link as IllegalArgumentException; it is rewrapped so
            // callers only handle IOException.
            throw new IOException("not a link: " + url, e);
        }
    }
}
