package qmor.ap;

import jutils.thread.DelayedTask;

/**
 * Applies the spinner's pending value once the delay has passed.
 */
class DelayedRunner extends DelayedTask {
    final ParameterSpinner owner;

    DelayedRunner(ParameterSpinner spinner, int timeout) {
        super(timeout);
        this.owner = spinner;
    }

    public void run() {
        ParameterSpinner.applyPending(this.owner);
    }
}
