/*
 * Runnable that calls refresh on a DesktopUtils, so the refresh can be queued to run later.
 */
package jclient;

import jutils.DesktopUtils;

class DeferredRefresh implements Runnable {

    final DesktopUtils utils;

    DeferredRefresh(DesktopUtils utils) {
        this.utils = utils;
    }

    public void run() {
        utils.refresh();
    }
}
