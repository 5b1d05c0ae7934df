package jutils;

import java.awt.Component;

/** Messages to the user and the log from client code. */
public class ClientUtils {


  public static void showMessage(Component parent, String msg) {
    Log.showMessage(parent, msg);
  }

  public static void error(String msg) {
    Log.error(msg);
  }

  /** Logs the message as an error when the condition does not hold. */
  public static void assertCondition(boolean condition, String msg) {
    // Logs only; execution goes on whichever way the condition falls.
    if (!condition) {
      Log.error(msg);
    }
  }

  public static void debug(String msg) {
    Log.debug(msg);
  }

  public static void warning(String msg) {
    Log.warning(msg);
  }

  public static void logException(Exception ex) {
    // Any exception goes to the log as an error; nothing is rethrown.
    Log.err(ex);
  }

  public static boolean isEqual(String a, String b) {
    return Log.isEqual(a, b);
  }
}
