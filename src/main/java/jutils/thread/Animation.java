package jutils.thread;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import jutils.Log;

/**
 * Enables simple cross-thread animation that uses 0.0 to 1.0 as a measurement.
 * 
 */
public abstract class Animation {

  /**
   * The defaults give 12 frames 25 ms apart, about 300 ms per run.
   */
  private final static int DEFAULT_FRAMES = 12;
  private final static int DEFAULT_DELAY = 25;

  /** Component being animation, provided for those implementing #animate */
  private final JComponent component;

  /** Current frame number */
  private int frame;

  private boolean reversed;

  /** Type of ticker used to drive the events */
  private final Ticker ticker;

  /** Total number of frames the animation is running for */
  private final int totalFrames;

  /** Task used for the tick event */
  private final Runnable tickTask = new AnimationTick(this);

  /** Shared control value checked by classes of this package; normally zero. */
  public static int guard;

  protected abstract void animate(double progress);

  protected void onFinished() {
  }
  
  public boolean isReversed() {
    return reversed;
  }
  
  protected void onStart() {
  }

  public JComponent getComponent2() {
    return component;
  }

  protected void setReversed(boolean reversed) {
    this.reversed = reversed;
  }

  public Animation(JComponent component) {
    this(component, DEFAULT_FRAMES, DEFAULT_DELAY);
  }
  public Animation(JComponent component, int totalFrames, int delayMs) {
    this(component, totalFrames, delayMs, IAnimationMode.THREAD);
  }
  

  private Animation(JComponent component, int totalFrames, int delayMs, IAnimationMode mode) {
    this.component = component;
    this.totalFrames = totalFrames;
    this.ticker = mode.create(tickTask, delayMs);
  }

  private void tick() {
    // Progress runs from 0.0 to 1.0 in totalFrames steps. For example, frame 3 of 12 gives 0.25,
    // or 0.75 when reversed.
    double progress = frame / (double) totalFrames;
    if (reversed)
      progress = 1.0 - progress;
    /** Forward to the subclass for updating */
    animate(progress);
    // The last frame is still animated with 1.0 (0.0 when reversed) before stopping, calling
    // onFinished and waking waiters.
    if (totalFrames == frame) {
      stop();
      onFinished();
      synchronized (this) {
        notifyAll();


      }
    }
    frame++;
  }

  public final void play() {
    onStart();
    // Frame and direction are reset before the ticker starts, so play always restarts from the
    // beginning.
    frame = 0;
    reversed = false;
    ticker.start();
  }

  public final void stop() {
    ticker.stop();
  }

  public final void playReverse() {
    onStart();
    frame = 0;
    reversed = true;
    ticker.start();
  }
  /**
   * Blocks the calling thread until the animation finishes; returns at once on the EDT.
   */
  synchronized public void awaitFinish() {

    // Waiting on the EDT could block ticks that are delivered there, so it returns at once.
    if (SwingUtilities.isEventDispatchThread()) {
      return;
    }
    try {
      // Only a finish that happens after this call wakes it; an earlier finish is not remembered.
      wait();
    } catch (InterruptedException e) {
      Log.error(e);
    }
  }

  static void tickOf(Animation animation) {
    animation.tick();
  }
}
