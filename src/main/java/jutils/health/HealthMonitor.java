package jutils.health;

import jutils.Log;

/** Tells a wanted exit from a failure: set when the user chooses to quit. */
public class HealthMonitor {
  /**
   * Volatile, so the flag set on one thread is seen at once by HealthCheck on others.
   */
  private static volatile boolean userExit;


  public static void onUserExit() {
    userExit = true;
    Log.info("Exit requested by user");
  }

  public static boolean isUserExit() {
    return userExit;
  }
}
