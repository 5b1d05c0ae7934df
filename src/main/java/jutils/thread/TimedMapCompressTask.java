/*
 * Timer task that runs the owning cache's compress step each time it fires.
 */
package jutils.thread;

import java.util.TimerTask;

class TimedMapCompressTask extends TimerTask {
  final TimedMapCache owner;

  TimedMapCompressTask(TimedMapCache owner) {
    this.owner = owner;
  }
  @Override
  public void run() {
    owner.compress();
  }
}
