/*
 * Timer callback for a debouncer: each run marks the owner dirty and flushes it, except when the
 * owner is clean and locked, in which case the tick is skipped.
 */
package jutils.thread;

import java.util.TimerTask;

class DebounceTask extends TimerTask {
  final PeriodicDebouncer owner;

  DebounceTask(PeriodicDebouncer owner) {
    this.owner = owner;
  }

  @Override
  public void run() {

    if (!PeriodicDebouncer.isDirty(owner)) {
      if (!PeriodicDebouncer.isLocked(owner)) {
        PeriodicDebouncer.setDirty(owner, true);
      } else {
        /** Nothing to do while locked. */
        return;
      }
    } else {
      PeriodicDebouncer.setDirty(owner, true);
    }

    owner.flush();
  }
}
