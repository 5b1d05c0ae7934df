package jutils.thread;

import java.util.TimerTask;

/** Bridge to convert the tick into the edt. */
class TimerAnimatorTask extends TimerTask {
  final TimerAnimator owner;

  private TimerAnimatorTask(TimerAnimator owner) {
    this.owner = owner;
  }
  @Override
  public void run() {
    // Runs on the timer thread and only hands the tick over to the EDT.
    TimerAnimator.scheduleOnEdtOf(owner);
  }

  /** Package entry point; the second argument is not used. */
  TimerAnimatorTask(TimerAnimator owner, EdtRunTask unused) {
    this(owner);
  }
}
