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

  // ---- error reports

  public static void logError(String msg, Exception e) {
    Log.logError(msg, e);
  }

  public static void logError(Throwable e) {
    Log.logException(e);
  }

  /** the lock held while a message is dispatched */
  public static Object getLock() {
    return Log.getLock();
  }

  /** the number the text holds, in the user's locale */
  public static double parseDouble(String text) throws java.text.ParseException {
    return Log.parseDouble(text);
  }

  /** shows the warning over the main window */
  public static void showWarning(String msg) {
    Log.showWarning(jclient.ClientContext.getMainFrame(), msg);
  }

  public static void logWarning(Exception e) {
    Log.warn(e);
  }

  public static void logFailure(Exception e) {
    Log.logException(e);
  }

  public static void logText(String text) {
    Log.log(text);
  }

  public static String formatNumber(int i) {
    return Log.formatNumber(i);
  }

  public static String format(String pattern, String[] args) {
    // The cast hands the array over as the varargs array itself rather than as one argument:
    // pattern "{0} of {1}" with {"3", "5"} gives "3 of 5".
    return java.text.MessageFormat.format(pattern, (Object[]) args);
  }

  /** The lines as one HTML text, for tooltips and labels */
  public static String toHtml(String[] lines) {
    // The lines go in as they are: {"a", "b"} gives "<html>a<br>b</html>".
    return "<html>" + String.join("<br>", lines) + "</html>";
  }

  public static void centerDialog(java.awt.Dialog dialog) {
    Log.centerOnScreen(dialog);
  }

  public static void centerFrame(java.awt.Frame frame) {
    Log.centerOnScreen(frame);
  }

  /** The file the log is written to; empty when it goes to the console */
  public static String getCurrentLogPath() {
    return obtator.jutils.Diagnostics.getLogFilePath();
  }

  /** Set by the system property "diagnostics": the client runs to collect diagnostics */
  public static boolean isDiagnosticsMode() {
    // Boolean.getBoolean is true only when the property is set to "true", in any case; unset or
    // any other text is false.
    return Boolean.getBoolean("diagnostics");
  }

  /** Set by the system property "keepDiagnosticsFiles": report bundles stay on disk after use */
  public static boolean keepDiagnosticsFiles() {
    return Boolean.getBoolean("keepDiagnosticsFiles");
  }

  public static ReportPreferences reportPreferences() {
    return ReportPreferences.INSTANCE;
  }

  /** Writes the existing files among the paths into a zip file, each under its own name. */
  public static void zip(java.io.File zipFile, String[] paths) throws java.io.IOException {
    // The zip file is created or overwritten even when no path names an existing file, and then it
    // holds no entries. Closing the stream at the end of the try block writes the zip directory.
    try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(zipFile))) {
      java.util.Set<String> names = new java.util.HashSet<String>();
      for (String path : paths) {
        java.io.File f = path == null ? null : new java.io.File(path);
        // Null paths and paths that are not regular files are skipped. Entry names must be unique
        // in a zip, so a later file with a name already added (from another folder) is left out
        // and the first one is kept.
        if (f == null || !f.isFile() || !names.add(f.getName())) {
          continue;
        }
        out.putNextEntry(new java.util.zip.ZipEntry(f.getName()));
        java.nio.file.Files.copy(f.toPath(), out);
        out.closeEntry();
      }
    }
  }

  public static void log(String msg) {
    Log.log(msg);
  }

  public static boolean areEqual(String a, String b) {
    return Log.areEqual(a, b);
  }

  /** true only for TRUE; null counts as false */
  public static boolean isTrue(Boolean value) {
    return Boolean.TRUE.equals(value);
  }

  public static void runLater(Runnable task) {
    Log.runLater(task);
  }

  /** a number is set unless it is the "not set" maximum */
  /** a value that is set: neither NaN nor the "not set" maximum */
  public static boolean isValid(double d) {
    return Log.isValid(d);
  }

  public static boolean isInvalid(double d) {
    return !Log.isValid(d);
  }

  public static boolean isValidInt(int i) {
    // Integer.MAX_VALUE is the "not set" value that ParseUtils and NumberUtils give for missing
    // text.
    return i != Integer.MAX_VALUE;
  }

  /** a number is set unless it is NaN or the "not set" maximum */
  public static boolean isValidDouble(double d) {
    return Log.isValidDouble(d);
  }
}
