/*
 * Delayed task that reloads the owner table's model when it runs after its timeout.
 */
package qmor.ap;

import jutils.thread.DelayedTask;

class DelayedRunner extends DelayedTask {
    final ColumnTable owner;

    DelayedRunner(ColumnTable spinner, int timeout) {
        super(timeout);
        this.owner = spinner;
    }

    public void run() {
        this.owner.reloadModel();
    }
}
