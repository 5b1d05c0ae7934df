package jutils.thread;

/** Drives a repeated task: start begins the ticks, stop ends them. */
public interface Ticker {
  void start();

  void stop();
}
