package jutils;

/** A thread named the way the program names its threads ("JTS-" and what it does). */
public class ThreadNames extends Thread {
  public ThreadNames(String name) {
    super(threadName(name));
  }

  public static String threadName(String name) {
    // "feed" gives "JTS-feed".
    return "JTS-" + name;
  }
}
