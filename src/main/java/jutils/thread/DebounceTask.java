package jutils.thread;

import java.util.TimerTask;

class DebounceTask extends TimerTask {
  final Debouncer2 owner;

  DebounceTask(Debouncer2 owner) {
    this.owner = owner;
  }

  @Override
  public void run() {

    // Marks the owner dirty and flushes, unless it was clean and locked, in which case this tick
    // does nothing.
    if (!Debouncer2.isDirty(owner)) {
      if (!Debouncer2.isLocked(owner)) {
        Debouncer2.setDirty(owner, true);
      } else {
        /** Nothing to do while locked. */
        return;
      }
    } else {
      Debouncer2.setDirty(owner, true);
    }

    owner.flush();
  }
}
