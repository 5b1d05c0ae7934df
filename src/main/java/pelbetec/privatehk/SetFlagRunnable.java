/*
 * Runnable that, when run, tells the context's monitor to stop running by calling
 * setRunning(false).
 */
package pelbetec.privatehk;

import jclient.ClientContext;

class SetFlagRunnable implements Runnable {
    final ClientContext context;

    SetFlagRunnable(ClientContext context) {
        this.context = context;
    }

    public void run() {
        this.context.getMonitor()
                .setRunning(false);
    }
}
