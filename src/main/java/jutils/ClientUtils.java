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
}
