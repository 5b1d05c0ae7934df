/*
 * One step of cycling the option trader page through a list of strings. It loads the next item
 * into the input panel, writes its progress to the owner's target, and schedules NextStepRunnable
 * after a random wait. When the iterator is exhausted, or PrivateHotkeyAction.enabled is set, it
 * hands a fresh iterator over the same list to OptionPageCycleAction.scheduleRequest.
 */
package pelbetec.privatehk;

import java.util.Iterator;
import java.util.List;

import jclient.Row;

import trader.option.OptionWindow;
import trader.option.gui.OptionTraderPage;

import obtator.jutils.thread.ThreadMonitor;

class StepLoopRunnable implements Runnable {
    final Iterator iterator;
    final OptionWindow window;
    final OptionTraderPage controller;
    final List items;
    final OptionPageCycleAction owner;

    StepLoopRunnable(OptionPageCycleAction owner,
                     Iterator iterator,
                     OptionWindow window,
                     OptionTraderPage controller,
                     List items) {
        this.owner = owner;
        this.iterator = iterator;
        this.window = window;
        this.controller = controller;
        this.items = items;
    }

    public void run() {
        boolean flag = PrivateHotkeyAction.enabled;
        if (!flag && this.iterator.hasNext()) {
            String qv = (String) this.iterator.next();
            // A closed window ends the cycle: Done is written and nothing more is scheduled, even
            // though an item has already been taken from the iterator.
            if (!this.window.isVisible()) {
                this.owner.getTarget()
                        .write("Done");
            }
            else {
                this.owner.getTarget()
                        .write("..." + qv);
                this.controller.getInputPanel()
                        .load(qv, (Row) null);
                // Math.random returns a value in [0, 1), so the wait runs from 2000 ms up to just
                // under 4000 ms; a value of 0.25 gives 2500.
                int wait = (int) (2000.0D + Math.random() * 2000.0D);
                ThreadMonitor.runLater(wait, new NextStepRunnable(this));
            }
            return;
        }
        OptionPageCycleAction.scheduleRequest(this.owner, this.window, this.items, this.items.iterator(), this.controller);
    }
}
