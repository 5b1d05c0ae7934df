package jutils;

/** Short forms of Log calls used by table code. */
public class LogUtils {


  public static void warn(String msg) {
    Log.warn(msg);
  }

  public static void error(String msg) {
    Log.error(msg);
  }

  public static boolean isEmpty(String s) {
    return Log.isEmpty(s);
  }

  public static boolean isNotEmpty(String s) {
    return Log.isNotEmpty(s);
  }

  public static boolean hasIcon(javax.swing.Icon icon) {
    return icon != null;
  }
}
