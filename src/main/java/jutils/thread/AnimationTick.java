package jutils.thread;

/** The ticker's task of an {@link Animation}: one frame per tick. */
class AnimationTick implements Runnable {
  final Animation owner;

  AnimationTick(Animation owner) {
    this.owner = owner;
  }

  /**
   * Called by the ticker once per tick; the frame work itself is in Animation.
   */
  public void run() {
    Animation.tickOf(owner);
  }
}
