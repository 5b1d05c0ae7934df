package jclient;

import javax.swing.JFrame;

/**
 * A frame that keeps the nesting count of the wait-cursor requests BusyCursor makes on it.
 */
public class BusyWindow extends JFrame {
  /**
   * The nesting depth of open wait-cursor requests; 0 while none is open.
   */
  private int busyCount;

  public int getBusyCount() {
    return busyCount;
  }

  public void setBusyCount(int count) {
    busyCount = count;
  }
}
