package jutils.thread;

/** Runs the animator's task on the edt. */
class EdtRunTask implements Runnable {
  final TimerAnimator owner;

  EdtRunTask(TimerAnimator owner) {
    this.owner = owner;
  }
  public void run() {
    // Runs on the EDT. The animator checks running again before calling the task.
    TimerAnimator.runTaskOf(owner);
  }
}
