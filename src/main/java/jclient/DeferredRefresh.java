package jclient;

import jutils.DesktopUtils;

/**
 * Wraps a refresh of the given DesktopUtils so it can be run later as a Runnable.
 */
class DeferredRefresh implements Runnable {

    final DesktopUtils utils;

    DeferredRefresh(DesktopUtils desktoputils) {
        this.utils = desktoputils;
    }

    public void run() {
        utils.refresh();
    }
}
