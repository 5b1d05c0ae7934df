package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The Swing timer's listener of a {@link TimedAnimator}: runs its task on each tick. */
class TimerTick implements ActionListener {
  final TimedAnimator owner;

  TimerTick(TimedAnimator owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    // Forwards each tick, on the event thread, to the animator's static entry.
    TimedAnimator.runTaskOf(owner);
  }
}
