package jclient.action;

import obtator.jutils.NamedThread;

/**
 * Opens one URL through the launcher off the calling thread.
 */
class BrowserThread extends NamedThread {
    private final BrowserLauncher launcher;
    private final String url;

    BrowserThread(BrowserLauncher launcher, String name, String url) {
        super(name);
        this.launcher = launcher;
        this.url = url;
    }

    @Override
    public void run() {
        // Runs on this thread, so a slow browser start does not hold up the caller.
        BrowserLauncher.openUrlInBrowser(launcher, url);
    }
}
