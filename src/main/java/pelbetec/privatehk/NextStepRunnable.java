/*
 * Runs after the random wait set by StepLoopRunnable. If the option window has closed, it writes
 * Done and the cycle stops. Otherwise, unless PrivateHotkeyAction.enabled is set, it fires the
 * input toolbar's handler with a null event and then schedules the next step with the same
 * iterator.
 */
package pelbetec.privatehk;

import java.awt.event.ActionEvent;

class NextStepRunnable implements Runnable {

    final StepLoopRunnable parent;

    NextStepRunnable(StepLoopRunnable parent) {
        this.parent = parent;
    }

    public void run() {
        boolean flag = PrivateHotkeyAction.enabled;
        if (!flag) {
            if (!this.parent.window.isVisible()) {
                this.parent.owner.getTarget()
                        .write("Done");
                return;
            }
            this.parent.controller
                    .getInputPanel()
                    .getToolbar()
                    .getHandler()
                    .fire((ActionEvent) null);
        }
        OptionPageCycleAction.scheduleRequest(this.parent.owner, this.parent.window, this.parent.items, this.parent.iterator, this.parent.controller);
    }
}
