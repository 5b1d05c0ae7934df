package jutils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/** Log output plus the small string, number, dialog and thread helpers the client shares. */
public class Log {

  /** Held while a message is dispatched or settings are applied */
  private static final Object LOCK = new Object();

  /**
   * This is read once, when the class loads. The "debug" system property must be "true" (in any
   * case) before then; later changes are not seen.
   */
  private static final boolean DEBUG = Boolean.getBoolean("debug");

  private static final boolean TEST_MODE = Boolean.getBoolean("testMode");

  private static final boolean DOWNLOAD_DISABLED = Boolean.getBoolean("nodownload");


  // ---- logging

  private static synchronized void write(String level, String msg) {
    String time = new SimpleDateFormat("HH:mm:ss:SSS").format(new Date());
    System.out.println(time + " " + level + " " + msg);
  }

  /** Returns the message, so it can be logged where it is used */
  public static String log(String msg) {
    write("INFO", msg);
    return msg;
  }

  /** A chart debug entry, as DebugLog writes it */
  public static void log(ChartLogWriter.DebugArea area, java.util.logging.Level level, Object source, Object[] details) {
    DebugLog.log(area, level, source, details);
  }

  public static void info(String msg) {
    write("INFO", msg);
  }

  /** written only when debugging is on */
  public static void debug(String msg) {
    if (DEBUG) {
      write("DEBUG", msg);
    }
  }

  public static void note(String msg) {
    write("NOTE", msg);
  }

  /** Logs the message made by String.format from the pattern and the arguments */
  public static void logf(String pattern, Object[] args) {
    write("INFO", String.format(pattern, args));
  }

  public static void logMessage(String msg) {
    write("MSG", msg);
  }

  public static void warn(Throwable t) {
    warn(String.valueOf(t));
  }

  public static void warn(String msg) {
    write("WARN", msg);
  }

  public static void warning(String msg) {
    write("WARN", msg);
  }

  public static void severe(String msg) {
    write("SEVERE", msg);
  }

  public static void logWarning(String msg) {
    write("WARN", msg);
  }

  public static void logWarning(Throwable t) {
    write("WARN", String.valueOf(t));
  }

  public static void err(Throwable t) {
    error("Error", t);
  }

  /** equal objects, or both null */
  public static boolean areEqual(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  public static boolean safeEquals(Object a, Object b) {
    return areEqual(a, b);
  }

  public static boolean isSame(Object a, Object b) {
    return areEqual(a, b);
  }

  /** Equal header or label texts, or both null */
  public static boolean equalsText(String a, String b) {
    return isEqual(a, b);
  }

  /** Equal texts, or both null */
  public static boolean isEqual(String a, String b) {
    return a == null ? b == null : a.equals(b);
  }

  /** The text without its surrounding blanks; null gives an empty text */
  public static String clean(String text) {
    return text == null ? "" : text.trim();
  }

  public static boolean isEqual(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  /** a format of numbers with the fraction digits given, in the locale's way (the default's for null) */
  public static java.text.NumberFormat numberFormat(java.util.Locale locale, int minFraction, int maxFraction, boolean grouping) {
    // getNumberInstance gives a format of its own on each call, so the caller may change it. It
    // must be locked if shared across threads.
    java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(locale == null ? java.util.Locale.getDefault() : locale);
    format.setMinimumFractionDigits(minFraction);
    format.setMaximumFractionDigits(maxFraction);
    format.setGroupingUsed(grouping);
    return format;
  }

  public static void err(String msg, Throwable t) {
    error(msg, t);
  }

  public static void err(String msg) {
    write("ERROR", msg);
  }

  public static void error(String msg) {
    write("ERROR", msg);
  }

  public static void error(Throwable t) {
    err(t);
  }

  /** logs a failed assertion with where it was made; the program goes on */
  public static void assertTrue(boolean condition) {
    if (!condition) {
      // The new AssertionError records the current stack, so the printed trace shows where
      // assertTrue was called.
      error("assertion failed", new AssertionError());
    }
  }

  public static void logError(String msg) {
    write("ERROR", msg);
  }

  /** the message String.format makes of the format and its arguments */
  public static void info(String format, Object[] args) {
    info(String.format(format, args));
  }

  /** the message String.format makes of the format and its arguments */
  public static void error(String format, Object[] args) {
    error(String.format(format, args));
  }

  /** whether the value is a known amount other than zero */
  public static boolean isNonZero(double value) {
    // Double.MAX_VALUE, the "not set" marker, counts as no amount. NaN differs from both and so
    // counts as non-zero.
    return value != 0 && value != Double.MAX_VALUE;
  }

  /** an amount as the logs show it: grouped thousands and two decimals */
  public static String formatAmount(double amount) {
    // This uses the default locale: 1234.5 gives "1,234.50" in an English one and "1.234,50" in a
    // German one.
    return String.format("%,.2f", amount);
  }

  /** whether the two texts are the same, whatever their case; two nulls are */
  public static boolean textEquals(String text1, String text2) {
    return sameText(text1, text2);
  }

  /** whether the two texts are the same, whatever their case; two nulls are */
  public static boolean sameText(String text1, String text2) {
    // equalsIgnoreCase gives false for a null argument, so a text and a null never match.
    return text1 == null ? text2 == null : text1.equalsIgnoreCase(text2);
  }

  public static void error(String msg, Throwable t) {
    write("ERROR", msg + ": " + t);
    // t must not be null: the message takes it as "null" but printStackTrace does not. The trace
    // goes to System.out, the stream the log lines use.
    t.printStackTrace(System.out);
  }

  public static void logError(String msg, Throwable t) {
    error(msg, t);
  }

  public static void logError(Throwable t) {
    error("Error", t);
  }

  public static void failure(String msg, Throwable t) {
    error(msg, t);
  }

  /**
   * runs the task later on the event thread, after the events already queued; tasks run one at a time, in
   * the order given (its callers hand it work on the tables, popups and tooltips they show)
   */
  public static void execute(Runnable task) {
    javax.swing.SwingUtilities.invokeLater(task);
  }

  /** An account excluded from the session's views is restricted: no order may be given it */
  public static boolean isRestricted(String account) {
    return jclient.ClientContext.getInstance().isExcludedAccount(account);
  }

  /** Starts the listener on the event thread: at once when called there, else later */
  public static void register(Runnable listener) {
    invokeOnUi(listener);
  }

  /** A name given: not null nor blank */
  public static boolean isValid(String text) {
    return !isBlank(text);
  }

  /** logs an error; with trace set, also where it was reported from */
  public static void fail(String msg, boolean trace) {
    if (trace) {
      error(msg, new Throwable("reported here"));
    } else {
      write("ERROR", msg);
    }
  }

  public static void exception(Throwable t) {
    error("Exception", t);
  }

  public static void logException(Throwable t) {
    error("Exception", t);
  }

  public static void reportError(Throwable t) {
    error("Error", t);
  }

  public static void reportError(String msg) {
    error(msg);
  }

  /** A detail such as received data: logged only in debug mode */
  public static void trace(String msg) {
    debug(msg);
  }

  /** An expected exception: logged only in debug mode */
  public static void trace(Throwable t) {
    if (DEBUG) {
      error("Trace", t);
    }
  }

  /** Stack trace only in debug mode, otherwise one line */
  public static void traceError(Throwable t) {
    if (DEBUG) {
      error("Trace", t);
    } else {
      write("ERROR", String.valueOf(t));
    }
  }

  public static boolean isDebug() {
    return DEBUG;
  }

  public static boolean isDebugEnabled() {
    return DEBUG;
  }

  /** Whether the runtime is Java 6 or newer (specification versions 1.6+, or 6 and up without the "1." prefix) */
  public static boolean isJava6OrNewer() {
    final String v = System.getProperty("java.specification.version", "1.6");
    // Versions compare as text: "1.5" fails and "1.8" passes. "9" or "17" pass because they lack
    // the "1." prefix, and a missing property counts as "1.6".
    return !v.startsWith("1.") || v.compareTo("1.6") >= 0;
  }

  /** Whether the platform names the window that takes focus when one loses it (Windows does) */
  public static boolean tracksOppositeFocus() {
    // A missing "os.name" gives "", so each of these platform checks is then false.
    return System.getProperty("os.name", "").startsWith("Windows");
  }

  /** Whether focus is only known after the pending events have run (X11) */
  public static boolean needsDeferredFocusCheck() {
    return System.getProperty("os.name", "").startsWith("Linux");
  }

  /** Whether menu titles measure too narrow for their bold text and need padding (Mac) */
  public static boolean needsMenuPadding() {
    return System.getProperty("os.name", "").startsWith("Mac");
  }

  /** The window the application shows now; dialogs without a parent go over it */
  public static void trackWindow(Window w) {
    obtator.jutils.AppState.track(w);
  }

  public static Object getLock() {
    return LOCK;
  }

  // ---- run modes

  public static boolean isTestMode() {
    return TEST_MODE;
  }

  public static boolean isComponentNamingEnabled() {
    return TEST_MODE;
  }

  /** Features that send data out of the client, such as error reports, are blocked in a restricted session */
  public static boolean isFeatureBlocked() {
    return jclient.ClientContext.getInstance().isRestricted();
  }

  public static boolean isDownloadDisabled() {
    return DOWNLOAD_DISABLED;
  }

  /** Tables shown again redraw all their rows when the "refreshTables" property is set */
  public static boolean shouldRefreshTables() {
    // This is read on each call, unlike the debug and test flags fixed at class load, so it may be
    // set while the program runs.
    return Boolean.getBoolean("refreshTables");
  }

  /** A launcher that restarts the program sets the "restart" property */
  public static boolean isRestartSupported() {
    return System.getProperty("restart") != null;
  }

  /** True when a look and feel other than the plain cross-platform one is installed */
  public static boolean isThemeActive() {
    // A look and feel that extends Metal counts as the plain one too.
    return !(UIManager.getLookAndFeel() instanceof MetalLookAndFeel);
  }

  // ---- threads

  public static void pause(long ms) {
    sleep(ms);
  }

  public static void sleep(long ms) {
    try {
      Thread.sleep(ms);
    } catch (InterruptedException e) {
      // The interrupt flag is set again so callers still see the interruption; the sleep then ends
      // early.
      Thread.currentThread().interrupt();
    }
  }

  /** Runs the task on the event thread: at once when called there, else later. */
  public static void invokeOnEdt(Runnable r) {
    invokeOnUi(r);
  }

  public static void invokeLater(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  public static void runLater(Runnable r) {
    SwingUtilities.invokeLater(r);
  }

  /** Runs the task now; a failure of it is logged, not thrown */
  public static void runSafely(Runnable r) {
    try {
      r.run();
    } catch (RuntimeException e) {
      warn("Task " + r + " failed: " + e);
    }
  }

  /** Runs at once on the event thread, else queues it there */
  public static void invokeOnUi(Runnable r) {
    // On the event thread the task has run when this returns; from any other thread it runs later,
    // so callers may rely on neither timing.
    if (SwingUtilities.isEventDispatchThread()) {
      r.run();
    } else {
      SwingUtilities.invokeLater(r);
    }
  }

  public static void runAsync(Runnable r) {
    Thread t = new Thread(r, "async");
    // A daemon thread does not keep the program alive, so a task still running at exit is stopped
    // midway.
    t.setDaemon(true);
    t.start();
  }

  // ---- strings

  /** Null, empty or only white space */
  public static boolean isBlank(String s) {
    // trim removes only characters up to U+0020, so a text of other Unicode spaces is not blank.
    return s == null || s.trim().length() == 0;
  }

  /** The file name in the directory */
  public static String path(String dir, String name) {
    return new java.io.File(dir, name).getPath();
  }

  public static boolean isNull(String s) {
    return s == null;
  }

  public static boolean isNull(DateTime time) {
    return time == null;
  }

  public static boolean isEmpty(String s) {
    return s == null || s.length() == 0;
  }

  /** Text that reads as a decimal number */
  public static boolean isNumeric(String s) {
    if (isBlank(s)) {
      return false;
    }
    try {
      // Double.parseDouble also takes "NaN", "Infinity", "1e5" and "2d", so these count as
      // numeric.
      Double.parseDouble(s.trim());
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  /** The text, or "" for null */
  /** the value's text; null gives an empty text */
  public static String toText(Object value) {
    return value == null ? "" : value.toString();
  }

  public static String notNull(String s) {
    return s == null ? "" : s;
  }

  public static boolean isSet(String s) {
    return isNotEmpty(s);
  }

  /** An int is set unless it is Integer.MAX_VALUE, the marker for "not given" */
  public static boolean isSet(int i) {
    return i != Integer.MAX_VALUE;
  }

  /** A double is set unless it is Double.MAX_VALUE, the marker for "not given" */
  public static boolean isSet(double d) {
    return d != Double.MAX_VALUE;
  }

  /** Components are named by their keys in test mode, so UI tests can find them */
  public static boolean useComponentNames() {
    return isTestMode();
  }

  /** The parts of s between the separators, for example "a,b" and "," give "a" and "b" */
  public static String[] split(String s, String separator) {
    // s must not be null. An empty text gives no parts, not one empty part.
    if (s.length() == 0) {
      return new String[0];
    }
    // The separator is quoted, so "." or "|" split literally. The limit -1 keeps trailing empty
    // parts: "a,b," gives "a", "b" and "".
    return s.split(java.util.regex.Pattern.quote(separator), -1);
  }

  /** the trimmed parts of the text between the separators; empty parts only when keepEmpty is set */
  public static java.util.List<String> split(String s, String separator, boolean keepEmpty) {
    java.util.List<String> parts = new java.util.ArrayList<String>();
    for (String part : split(s, separator)) {
      // Parts are trimmed: "a, ,b" gives "a" and "b", or "a", "" and "b" with keepEmpty.
      if (keepEmpty || part.trim().length() > 0) {
        parts.add(part.trim());
      }
    }
    return parts;
  }

  /** the window the component is in, or the component when it is one */
  public static java.awt.Container topContainer(Component c) {
    // null gives null, and so does a component not yet in a window.
    return c instanceof java.awt.Window || c == null ? (java.awt.Container) c : SwingUtilities.getWindowAncestor(c);
  }

  /** The items joined by commas */
  public static String join(java.util.List items) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < items.size(); i++) {
      sb.append(i == 0 ? "" : ",").append(items.get(i));
    }
    return sb.toString();
  }

  /** The items joined by the separator */
  public static String join(java.util.Collection items, String separator) {
    StringBuilder sb = new StringBuilder();
    for (Object item : items) {
      sb.append(sb.length() == 0 ? "" : separator).append(item);
    }
    return sb.toString();
  }

  /** No account, or one without a code */
  public static boolean isMissing(jalrotor.defaults.AccountSpec account) {
    return account == null || !account.hasAccount();
  }

  /** An amount in the cents the server states amounts in, for example 1.5 as "1.50" and 2.0 as "2.00" */
  public static String formatDouble(double d) {
    // Locale.ROOT keeps the decimal point a "." whatever the user's locale.
    return String.format(java.util.Locale.ROOT, "%.2f", d);
  }

  /** true for null or an empty text */
  public static boolean isMissing(Object o) {
    // Only a String can equal "", so an empty StringBuilder is not missing.
    return o == null || "".equals(o);
  }

  /** a symbol whose root is letters and digits alone */
  public static boolean isValidSymbol(feature.clearing.SymbolInfo symbol) {
    // The whole root must match, and "+" needs at least one character, so an empty root is not
    // valid.
    return symbol != null && symbol.getRoot().matches("[A-Za-z0-9]+");
  }

  public static boolean isNotEmpty(String s) {
    return !isEmpty(s);
  }

  /** true when this platform has a command that opens a web page in the user's default browser */
  public static boolean hasNativeBrowser() {
    return jclient.action.WebBrowserMgr.Native.getPath() != null;
  }

  /** true when the value is one of the values */
  public static boolean contains(int[] values, int value) {
    for (int v : values) {
      if (v == value) {
        return true;
      }
    }
    return false;
  }

  public static boolean hasText(String s) {
    return isNotBlank(s);
  }

  public static boolean isNotBlank(String s) {
    return s != null && s.trim().length() > 0;
  }

  /** Null-safe equals: two nulls are equal */
  public static boolean equal(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }

  /** Null-safe hash code: 0 for null */
  public static int hash(Object o) {
    return o == null ? 0 : o.hashCode();
  }

  public static boolean same(String a, String b) {
    return equal(a, b);
  }

  public static String replaceNewlines(String s, String replacement) {
    // "\r\n" becomes "\n" first, so a Windows line break gives one replacement, not two. A lone
    // "\r" is left as it is.
    return s == null ? null : s.replace("\r\n", "\n").replace("\n", replacement);
  }

  /** null gives "", other text is trimmed */
  public static String normalize(String s) {
    return s == null ? "" : s.trim();
  }

  /** Same text, ignoring case; two nulls match */
  public static boolean matches(String a, String b) {
    return a == null ? b == null : a.equalsIgnoreCase(b);
  }

  /** Joins the arrays into one of the same element type */
  public static Object[] concat(Object[][] arrays) {
    int n = 0;
    for (Object[] a : arrays) {
      n += a.length;
    }
    // The result takes the element type of the array type passed: a String[][] gives a String[].
    // An element that does not fit throws ArrayStoreException.
    Object[] all = (Object[]) Array.newInstance(arrays.getClass().getComponentType().getComponentType(), n);
    int i = 0;
    for (Object[] a : arrays) {
      System.arraycopy(a, 0, all, i, a.length);
      i += a.length;
    }
    return all;
  }

  // ---- numbers: Double.MAX_VALUE stands for "not set"

  public static boolean isUndefined(double d) {
    // Only NaN is undefined here; the Double.MAX_VALUE marker is tested by isMaxValue.
    return Double.isNaN(d);
  }

  public static boolean isMaxValue(double d) {
    return d == Double.MAX_VALUE;
  }

  public static boolean isValidValue(double d) {
    return !isMaxValue(d) && !isUndefined(d);
  }

  /** a price not set: NaN or the "not set" maximum */
  public static boolean isUnsetPrice(double d) {
    return !isValid(d);
  }

  /** a size not set: the "not set" maximum */
  public static boolean isUnsetSize(int i) {
    return isUnset(i);
  }

  public static boolean isValidPrice(double d) {
    // A price also must not be -Double.MAX_VALUE; infinities pass.
    return isValidValue(d) && d != -Double.MAX_VALUE;
  }

  /** a value that is set: neither NaN nor the "not set" maximum */
  public static boolean isValid(double d) {
    return isValidValue(d);
  }

  /** grouped, with the decimals it has, for example 12500.5 as "12,500.5" */
  public static String formatNumber(double d) {
    // Up to eight decimals are kept, rounded half-even by DecimalFormat's default, with the
    // default locale's separators: 0.123456789 gives "0.12345679".
    return new java.text.DecimalFormat("#,##0.########").format(d);
  }

  /** an amount of money, grouped with two decimals, for example 2500 as "2,500.00" */
  public static String formatValue(double d) {
    return new java.text.DecimalFormat("#,##0.00").format(d);
  }

  public static String formatNumber(int i) {
    return java.text.NumberFormat.getIntegerInstance().format(i);
  }

  /** null-safe equals of two texts */
  public static boolean areEqual(String a, String b) {
    return equal(a, b);
  }

  /** null gives "" */
  public static String nonNull(String s) {
    return s == null ? "" : s;
  }

  /** The value rounded half up to the given number of decimals */
  public static double round(double d, int decimals) {
    // BigDecimal.valueOf goes through Double.toString, so 2.675 becomes 2.68 where the binary
    // value alone would give 2.67. NaN or an infinity throws NumberFormatException.
    return java.math.BigDecimal.valueOf(d).setScale(decimals, java.math.RoundingMode.HALF_UP).doubleValue();
  }

  /** within rounding of zero */
  public static boolean isZero(double d) {
    // The 1e-9 tolerance absorbs the error of double arithmetic, so 0.1 + 0.2 - 0.3 counts as
    // zero.
    return Math.abs(d) < 1e-9;
  }

  /** An amount with grouping separators and two decimals, such as 1,234.50 */
  public static String format(double d) {
    return format(d, new java.text.DecimalFormat("#,##0.00"));
  }

  public static String format(double d, java.text.NumberFormat format) {
    // NumberFormat is not safe across threads, so a format shared by several callers is locked
    // while it formats.
    synchronized (format) {
      return format.format(d);
    }
  }

  // ---- files

  public static boolean copyFile(String from, String to) {
    try {
      // REPLACE_EXISTING overwrites the target. An IOException is logged and gives false, but an
      // invalid path throws InvalidPathException instead.
      Files.copy(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
      return true;
    } catch (IOException e) {
      error("Error copying " + from + " to " + to, e);
      return false;
    }
  }

  // ---- components and dialogs

  public static void applyFont(Font font, Component comp) {
    if (font != null) {
      comp.setFont(font);
    }
  }

  public static void setToolTip(Component target, String text) {
    if (target instanceof JComponent) {
      ((JComponent) target).setToolTipText(isEmpty(text) ? null : text);
    }
  }

  /** Sounds the alert of a rejected key or value. */
  public static void reportInvalidInput() {
    Toolkit.getDefaultToolkit().beep();
  }

  public static void centerOnScreen(Window w) {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    // A window larger than the screen gets a negative position, with its top-left corner off the
    // screen.
    w.setLocation((screen.width - w.getWidth()) / 2, (screen.height - w.getHeight()) / 2);
  }

  private static String title() {
    return UIManager.getString("OptionPane.titleText");
  }

  /** the number the text holds, in the user's locale */
  /** @throws NumberFormatException for a text that is not a whole number */
  public static int parseInt(String text) {
    // text must not be null. Integer.parseInt takes no grouping, so "1,000" throws
    // NumberFormatException.
    return Integer.parseInt(text.trim());
  }

  public static double parseDouble(String text) throws java.text.ParseException {
    if (text == null) {
      throw new java.text.ParseException("no number", 0);
    }
    java.text.ParsePosition pos = new java.text.ParsePosition(0);
    // Parsing stops at the first character it cannot read, without an exception. It uses the
    // default locale, so "1,5" gives 1.5 in a German one.
    Number n = java.text.NumberFormat.getInstance().parse(text.trim(), pos);
    // The whole trimmed text must be read: "12abc" gives 12 but is refused. The error offset is
    // then -1, since the parse itself did not fail.
    if (n == null || pos.getIndex() != text.trim().length()) {
      throw new java.text.ParseException("not a number: " + text, pos.getErrorIndex());
    }
    return n.doubleValue();
  }

  /** the number the text holds, or the fallback when it holds none */
  public static double parseDouble(String text, double fallback) {
    try {
      return parseDouble(text);
    } catch (java.text.ParseException e) {
      return fallback;
    }
  }

  /** Shows the message over the parent from any thread, after the messages posted before it */
  public static void message(Component parent, String msg) {
    feature.messages.Messages.INSTANCE.post(parent, msg);
  }

  public static void showMessage(Component parent, String msg) {
    JOptionPane.showMessageDialog(parent, msg, title(), JOptionPane.PLAIN_MESSAGE);
  }

  public static void showInfo(Component parent, String msg) {
    JOptionPane.showMessageDialog(parent, msg, title(), JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showNotice(Component parent, String msg) {
    JOptionPane.showMessageDialog(parent, msg, title(), JOptionPane.INFORMATION_MESSAGE);
  }

  public static void showWarning(Component parent, String msg) {
    JOptionPane.showMessageDialog(parent, msg, title(), JOptionPane.WARNING_MESSAGE);
  }

  public static void showError(Component parent, String msg) {
    JOptionPane.showMessageDialog(parent, msg, title(), JOptionPane.ERROR_MESSAGE);
  }

  /** The pattern takes {0}, {1}... for the arguments */
  public static void showFormattedError(Component parent, String pattern, Object... args) {
    // In a MessageFormat pattern a single quote starts literal text, so one quote must be written
    // as two, as in "don''t".
    showError(parent, MessageFormat.format(pattern, args));
  }

  public static boolean confirm(Component parent, String msg) {
    // Closing the dialog gives CLOSED_OPTION, which counts as no.
    return JOptionPane.showConfirmDialog(parent, msg, title(), JOptionPane.YES_NO_OPTION)
        == JOptionPane.YES_OPTION;
  }

  /** A yes/no question shown as a message of the JOptionPane type given (1 information, 2 warning) */
  public static boolean confirm(Component parent, String msg, int messageType) {
    return JOptionPane.showConfirmDialog(parent, msg, title(), JOptionPane.YES_NO_OPTION, messageType)
        == JOptionPane.YES_OPTION;
  }

  /** The options component is shown under the question */
  public static boolean confirmWithOptions(Component parent, String msg, Component options) {
    return JOptionPane.showConfirmDialog(parent, new Object[] {msg, options}, title(),
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.OK_OPTION;
  }

  public static boolean confirmDeletion(Object parent, String msg) {
    // A parent that is not a Component gives null, so the dialog is shown over JOptionPane's
    // default frame.
    Component c = parent instanceof Component ? (Component) parent : null;
    return JOptionPane.showConfirmDialog(c, msg, title(), JOptionPane.YES_NO_OPTION,
        JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION;
  }

  /** Returns null when cancelled */
  public static String prompt(Component parent, String msg, String initial) {
    // With no selection values given, the dialog shows a text field that starts with initial.
    return (String) JOptionPane.showInputDialog(parent, msg, title(), JOptionPane.QUESTION_MESSAGE,
        null, null, initial);
  }
  /**
   * Breaks the text at spaces into lines of at most width characters (a longer word stands on its
   * own line), joined by a newline when plain, else by an html line break.
   */
  public static String wrap(String text, int width, boolean plain) {
    StringBuilder out = new StringBuilder();
    int lineLength = 0;
    // Spaces are the only break points, and the html break counts as no width. For "aa bb cc" and
    // width 5 the result is "aa bb", a break, then "cc". Two spaces in a row yield an empty word,
    // kept as an extra blank.
    for (String word : text.split(" ")) {
      // A line is never broken before its first word, so a word longer than width stands alone and
      // overruns it.
      if (lineLength > 0 && lineLength + 1 + word.length() > width) {
        out.append(plain ? "\n" : "<br>");
        lineLength = 0;
      } else if (lineLength > 0) {
        out.append(' ');
        lineLength++;
      }
      out.append(word);
      lineLength += word.length();
    }
    return out.toString();
  }

  /** an in-house build, set by the "internal" property: it reads test settings such as the QA news tier */
  public static boolean isInternalBuild() {
    return Boolean.getBoolean("internal");
  }

  /** a QA run: an in-house build, whose newswire takes the QA news offset of the settings */
  public static boolean isQaMode() {
    return isInternalBuild();
  }

  /** a developer's run, set by the "development" property: slow requests get no read limit */
  public static boolean isDevelopmentMode() {
    return Boolean.getBoolean("development");
  }

  /** The text, or "" for null */
  public static String nullToEmpty(String s) {
    return Utils.nullToEmpty(s);
  }

  /** The comma-separated parts of the text; none for null */
  public static java.util.List toList(String s) {
    return Utils.split(nullToEmpty(s), ",");
  }

  /** null, or a value whose text is empty */
  public static boolean isEmpty(Object o) {
    return o == null || String.valueOf(o).length() == 0;
  }

  /** Integer.MAX_VALUE stands for an int that is not set */
  public static boolean isUnset(int i) {
    return i == Integer.MAX_VALUE;
  }

  /** notes, when debugging, that a window part has let go of its data */
  public static void release(Object owner) {
    // owner must not be null, since its class name is read; dispose passes its part here too.
    debug("released " + owner.getClass().getName());
  }

  /** Shrinks the window to its screen where it is larger, and moves it so that it lies wholly on it. */
  public static void fitOnScreen(Window w) {
    // Without a graphics configuration, the default screen's size is taken at the origin.
    java.awt.Rectangle screen = w.getGraphicsConfiguration() != null ? w.getGraphicsConfiguration().getBounds()
        : new java.awt.Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
    java.awt.Rectangle r = w.getBounds();
    r.width = Math.min(r.width, screen.width);
    r.height = Math.min(r.height, screen.height);
    // Width and height are cut first, so the right limit is never left of screen.x. Example: on a
    // screen from 0 to 1920, x 1800 with width 400 gives x = 1520.
    r.x = Math.max(screen.x, Math.min(r.x, screen.x + screen.width - r.width));
    r.y = Math.max(screen.y, Math.min(r.y, screen.y + screen.height - r.height));
    w.setBounds(r);
  }

  /** null, or a value whose text is only white space */
  public static boolean isBlank(Object o) {
    return o == null || isBlank(String.valueOf(o));
  }

  /** The object's hash code, 0 for null */
  public static int safeHashCode(Object o) {
    return o == null ? 0 : o.hashCode();
  }

  /** The text as HTML for a label or tooltip: line breaks kept */
  public static String toHtml(String text) {
    // Only "\n" becomes "<br>"; other characters pass as they are, so a "<" in the text is read as
    // markup.
    return "<html>" + (text == null ? "" : text.replace("\n", "<br>")) + "</html>";
  }

  /** A text as one line: null as empty, each run of white space (line breaks too) as one blank */
  public static String format(String text) {
    // "\\s+" also matches tabs and line breaks, so "a\n\tb" gives "a b".
    return text == null ? "" : text.trim().replaceAll("\\s+", " ");
  }

  /** runs the task later on the event thread, after the events waiting now */
  public static void schedule(Runnable task) {
    javax.swing.SwingUtilities.invokeLater(task);
  }

  /** an in-house build: the QA tweaks (such as the scanner's) are read only then */
  public static boolean isInternalMode() {
    return isInternalBuild();
  }

  /** the lock that serializes the handling of server messages */
  public static Object lock() {
    return getLock();
  }

  /** a warning with the exception that caused it */
  public static void warn(String msg, Throwable t) {
    write("WARN", msg + ": " + t);
  }

  /** lets go of a part that holds data: it is closed when it can be, and the release noted */
  public static void dispose(Object part) {
    // A failed close is only logged; the release is noted either way.
    if (part instanceof AutoCloseable) {
      try {
        ((AutoCloseable) part).close();
      } catch (Exception e) {
        warn("closing " + part.getClass().getName() + ": " + e);
      }
    }
    release(part);
  }

  /** Translucent popup windows are off when the system property "jutils.noTranslucency" is true. */
  public static boolean isTranslucencyDisabled() {
    return Boolean.getBoolean("jutils.noTranslucency");
  }

  /** A text that is neither null nor empty */
  public static boolean hasValue(String s) {
    return !isEmpty(s);
  }

  /** the name of the user the program runs as */
  public static String userName() {
    return System.getProperty("user.name", "");
  }

  /** writes out what the log holds, before the program exits */
  public static void shutdown() {
    // Log.class is the monitor of the synchronized write, so the flush waits for a line being
    // written.
    synchronized (Log.class) {
      System.out.flush();
    }
  }

  /** Null-safe order of two texts: null first */
  public static int compare(String a, String b) {
    // Nulls sort first; other texts sort in their natural, case-sensitive order.
    return a == null ? (b == null ? 0 : -1) : b == null ? 1 : a.compareTo(b);
  }

  /** the pattern (java.text.MessageFormat) with its arguments filled in */
  public static String format(String pattern, Object... args) {
    return MessageFormat.format(pattern, args);
  }

  /** a flag as a number carries it: 0 false, anything else true */
  public static boolean toBoolean(int value) {
    return value != 0;
  }

  /** Logs each of the items, one line each, at debug level */
  public static void dump(Object[] items) {
    for (int i = 0; i < items.length; i++) {
      debug(i + ": " + items[i]);
    }
  }

  /** Logs the items on one line at debug level */
  public static void debug(Object[] items) {
    debug(java.util.Arrays.toString(items));
  }

  /** a user's rights allow the restricted items: any right granted */
  public static boolean isEnabled(int rights) {
    return rights != 0;
  }

  /** The object (a window, or a page closed) is no longer the window the application shows now. */
  public static void unregister(Object o) {
    // The tracked window is compared by identity, not by equals.
    if (o != null && obtator.jutils.AppState.trackedWindow() == o) {
      obtator.jutils.AppState.track(null);
    }
  }

  /** Shows the tab's data anew, on the event thread. */
  public static void refresh(trader.tab.Tab tab) {
    // The method reference reads tab now, so a null tab throws here rather than later on the event
    // thread.
    javax.swing.SwingUtilities.invokeLater(tab::refresh);
  }

  /** The text cut to its first length characters (with "..." after it when asked); null gives "". */
  public static String truncate(String text, int length, boolean ellipsis) {
    if (text == null) {
      return "";
    }
    // length must not be negative. With ellipsis the result can be three characters longer than
    // length: "abcdef" with 3 gives "abc...".
    return text.length() <= length ? text : text.substring(0, length) + (ellipsis ? "..." : "");
  }

  /** an input that holds something: not null and not blank as text */
  public static boolean isValidInput(Object input) {
    return input != null && isNotEmpty(input.toString().trim());
  }

  /** an int that is set: not the "not set" maximum */
  public static boolean isValidInt(int i) {
    return !isUnset(i);
  }

  /** a double that is set: neither NaN nor the "not set" maximum */
  public static boolean isValidDouble(double d) {
    return isValidValue(d);
  }

  /** the greatest common divisor of the numbers (their signs ignored); 0 for none or all 0 */
  public static int gcd(int[] values) {
    // Euclid's algorithm runs over the values in turn: {12, -18, 8} gives 12, then 6, then 2. A 0
    // leaves the divisor as it was.
    int gcd = 0;
    for (int value : values) {
      int a = Math.abs(gcd), b = Math.abs(value);
      while (b != 0) {
        int t = a % b;
        a = b;
        b = t;
      }
      gcd = a;
    }
    return gcd;
  }
}
