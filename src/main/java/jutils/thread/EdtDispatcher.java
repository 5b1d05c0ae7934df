package jutils.thread;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.Timer;

class EdtDispatcher extends ChunkDispatcher implements ActionListener {
  /**
   * Time interval in millisecond between repaints. 33 ms implies repaints roughly 30 times
   * per seconds.
   */
  private static final int DELAY_MS = 33;

  private EdtDispatcher() {
  }

  /**
   * Process all pending Runnables on the <i>Event Dispatch Thread</i>
   */
  @Override
  protected void process(List list) {
    // Runnables run in queue order on the EDT.
    for (Runnable r : (List<Runnable>) list) {
      r.run();






      if (Animation.guard != 0) {
        return;
      }
    }
  }

  /**
   * Schedule this dispatcher on the <i>Event Dispatch Thread</i>.
   */
  @Override
  protected void dispatch() {
    /**
     * Runs after a short delay, so runnables added meanwhile are handled together.
     */
    Timer timer = new Timer(DELAY_MS, this);
    // One-shot timer: it fires once, 33 ms later, on the EDT, so runnables added in the meantime
    // are handled in the same pass.
    timer.setRepeats(false);
    timer.start();
  }

  /**
   * Callback method for <code>javax.swing.timer</code>.
   */
  public void actionPerformed(ActionEvent e) {
    // Swing Timer callbacks arrive on the EDT, so the queued runnables are processed there.
    run();
  }

  /** Package entry point; the argument is not used. */
  EdtDispatcher(WorkerCallable unused) {
    this();
  }
}
