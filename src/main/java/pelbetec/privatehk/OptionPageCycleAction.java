package pelbetec.privatehk;

import java.util.Iterator;
import java.util.List;

import trader.option.OptionWindow;
import trader.option.gui.OptionTraderPage;

import obtator.jutils.thread.ThreadMonitor;

/**
 * A simulation that loads the symbols of a list into an option page one after the other, each
 * after a random pause of 2 to 4 seconds, until the window is closed.
 */
abstract class OptionPageCycleAction extends PrivateHotkeyAction {
    OptionPageCycleAction(String description) {
        super(description);
    }

    /** Schedules the step that loads the iterator's next symbol into the page. */
    static void scheduleRequest(OptionPageCycleAction owner, OptionWindow window, List items, Iterator iterator, OptionTraderPage page) {
        // Delay is 2000 + random × 2000 ms, from 2000 to just under 4000; for example, random 0.5
        // gives 3000 ms.
        ThreadMonitor.schedule((int) (2000 + Math.random() * 2000), new StepLoopRunnable(owner, iterator, window, page, items));
    }
}
