package jalrotor;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import obtator.jutils.thread.ThreadMonitor;

class DelayedRefreshListener implements ChangeListener {
    final AccountPanel owner;

    DelayedRefreshListener(AccountPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent event) {
        // Does not refresh inside the event. It schedules a DelayedRefreshTask through
        // ThreadMonitor.schedule with a delay of 100.
        ThreadMonitor.schedule(100, new DelayedRefreshTask(this));
    }
}
