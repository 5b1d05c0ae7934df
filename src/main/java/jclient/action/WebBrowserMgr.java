package jclient.action;

import java.io.File;

/**
 * The browser commands known to the launcher; Native is the platform's own command that opens a
 * web page in the user's default browser, or has no path where the platform has none.
 */
public class WebBrowserMgr {
    /**
     * Worked out once when the class loads, so a later change to PATH or the OS name is not seen.
     */
    public static final WebBrowserMgr Native = new WebBrowserMgr(nativeCommand());

    private final String path;

    WebBrowserMgr(String path) {
        this.path = path;
    }

    /** The command line that the URL is appended to, or null. */
    public String getPath() {
        return path;
    }

    private static String nativeCommand() {
        // An unset os.name reads as empty and falls through to the PATH search.
        String os = System.getProperty("os.name", "").toLowerCase();
        if (os.startsWith("windows")) {
            // On Windows the URL is handed to url.dll's handler through rundll32; on Mac it goes
            // to open.
            return "rundll32 url.dll,FileProtocolHandler";
        }
        if (os.startsWith("mac")) {
            return "open";
        }
        // Elsewhere, the first runnable xdg-open found on PATH is used by its full path. With none
        // found, the path is null.
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, "xdg-open").canExecute()) {
                return new File(dir, "xdg-open").getPath();
            }
        }
        return null;
    }
}
