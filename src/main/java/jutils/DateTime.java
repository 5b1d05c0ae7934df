package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * A UTC time as the server writes it in its messages: yyyyMMdd-HH:mm:ss. It is also a calendar
 * value: it has a time zone, in which its fields (get, set, withDay) and its day and time texts
 * are read; its zone starts as the default one.
 */
public class DateTime {
  private static final String FORMAT = "yyyyMMdd-HH:mm:ss";

  /**
   * Takes the default zone and locale; the locale sets the first day of the week that weekStart
   * uses.
   */
  private final Calendar calendar = Calendar.getInstance();

  public DateTime(Date date) {
    calendar.setTime(date);
  }

  /** Now, in the default zone. */
  public DateTime() {
    this(System.currentTimeMillis());
  }

  public DateTime(long millis) {
    calendar.setTimeInMillis(millis);
  }

  /** Now, in the default zone. */
  public static DateTime current() {
    return new DateTime();
  }

  /** Now, in the zone. */
  public static DateTime now(TimeZone zone) {
    DateTime now = new DateTime();
    now.setTimeZone(zone);
    return now;
  }

  /** Midnight of the day of a yyyyMMdd number, in the default zone. */
  public static DateTime of(int day) {
    // The number is read as its decimal text, so one that is no yyyyMMdd day gives null.
    return parse(String.valueOf(day), TimeZone.getDefault());
  }

  /** Midnight of the day of a yyyyMMdd text in the zone, or null for text that is no such day. */
  public static DateTime parse(String day, TimeZone zone) {
    return parse(day, "yyyyMMdd", zone);
  }

  /** The time of a "yyyyMMdd HH:mm:ss" text in the default zone, or null for other text. */
  public static DateTime parseDateTime(String text) {
    return parse(text, "yyyyMMdd HH:mm:ss", TimeZone.getDefault());
  }

  /** The time of a yyyyMMddHHmmss text in the default zone, or null for other text. */
  public static DateTime parseCompact(String text) {
    return parse(text, "yyyyMMddHHmmss", TimeZone.getDefault());
  }

  private static DateTime parse(String text, String pattern, TimeZone zone) {
    SimpleDateFormat f = new SimpleDateFormat(pattern);
    // Strict: a month 13 or day 32 is refused instead of rolling into the next month or year.
    f.setLenient(false);
    f.setTimeZone(zone);
    try {
      // DateFormat.parse reads from the start and may leave trailing text unread, which does not
      // fail.
      DateTime time = text == null ? null : new DateTime(f.parse(text));
      if (time != null) {
        // The fields and texts of the result are then read in the zone the text was parsed in.
        time.setTimeZone(zone);
      }
      return time;
    } catch (ParseException e) {
      return null;
    }
  }

  /** Moves by a number of days (back when negative), keeping the time of day; returns this. */
  public DateTime withDay(int day) {
    // Month and year roll over as needed.
    calendar.add(Calendar.DATE, day);
    return this;
  }

  /** Keeps the instant; the fields and texts are then read in the zone. */
  public void setTimeZone(TimeZone zone) {
    calendar.setTimeZone(zone);
    // a field read computes the fields in the zone, so a field set next keeps the zone's day
    calendar.get(Calendar.DATE);
  }

  public TimeZone getTimeZone() {
    return calendar.getTimeZone();
  }

  /** A field, as Calendar numbers them, in this zone. */
  public int get(int field) {
    return calendar.get(field);
  }

  /** Sets a field, as Calendar numbers them, in this zone. */
  public void set(int field, int value) {
    calendar.set(field, value);
  }

  /** The day in this zone, as yyyyMMdd. */
  public String toDateKey() {
    return format("yyyyMMdd");
  }

  /** The day in this zone, as yyyyMMdd. */
  public String getDateString() {
    return toDateKey();
  }

  /** The day in this zone, as yyyyMMdd digits. */
  public String getDateDigits() {
    return toDateKey();
  }

  /** The time of day in this zone, as HHmmss. */
  public String getTimeString() {
    return format("HHmmss");
  }

  /** The time of day in this zone, as HHmmss digits. */
  public String getTimeDigits() {
    return getTimeString();
  }

  /** The time in this zone, as yyyyMMddHHmmss. */
  public String formatTimestamp() {
    return format("yyyyMMddHHmmss");
  }

  /** The time in this zone, as yyyyMMddHHmmss. */
  public String formatDateTime() {
    return formatTimestamp();
  }

  /** The time of day in GMT, as HHmmss. */
  public String formatGmtTime() {
    // GMT whatever this value's zone.
    SimpleDateFormat f = new SimpleDateFormat("HHmmss");
    f.setTimeZone(TimeZone.getTimeZone("GMT"));
    return f.format(getTime());
  }

  private String format(String pattern) {
    SimpleDateFormat f = new SimpleDateFormat(pattern);
    f.setTimeZone(getTimeZone());
    return f.format(getTime());
  }

  public Date getTime() {
    return calendar.getTime();
  }

  public static long currentTimeMillis() {
    return System.currentTimeMillis();
  }

  public static DateTime fromMillis(long millis) {
    return new DateTime(millis);
  }

  /** Midnight of the first day of the week of the time, in the default zone. */
  public static long weekStart(long millis) {
    DateTime day = new DateTime(millis);
    // Setting the weekday keeps the week, so this moves back to its first day in the default
    // locale.
    day.set(Calendar.DAY_OF_WEEK, day.calendar.getFirstDayOfWeek());
    day.set(Calendar.HOUR_OF_DAY, 0);
    day.set(Calendar.MINUTE, 0);
    day.set(Calendar.SECOND, 0);
    day.set(Calendar.MILLISECOND, 0);
    // The time is recomputed from the fields set above.
    return day.getTimeInMillis();
  }

  /** Now, in milliseconds since 1970. */
  public static long now() {
    return System.currentTimeMillis();
  }

  /** The month of the calendar, as yyyyMM. */
  public static String monthKey(Calendar cal) {
    SimpleDateFormat f = new SimpleDateFormat("yyyyMM");
    f.setTimeZone(cal.getTimeZone());
    return f.format(cal.getTime());
  }

  /** The time of a "yyyyMMdd HH:mm:ss zone" text, or null for other text. */
  public static DateTime parseWithZone(String text) {
    return parse(text, "yyyyMMdd HH:mm:ss z", TimeZone.getDefault());
  }

  /** A time the server wrote (yyyyMMdd-HH:mm:ss UTC) for a reader; other text stays as it is. */
  public static String formatForDisplay(String text) {
    // Reads any form parse(String) accepts, not only the server's.
    DateTime time = parse(text);
    return time == null ? text : time.toDisplayString();
  }

  /** As the server writes it: yyyyMMdd-HH:mm:ss UTC. */
  public String format() {
    return toString();
  }

  /** A time at or before 1970 stands for no time. */
  public boolean isUndefined() {
    // The epoch itself and every earlier time count as undefined.
    return getTimeInMillis() <= 0;
  }

  public void setTime(Date time) {
    calendar.setTime(time);
  }

  /** Another value with the same time and zone. */
  public DateTime copy() {
    // A separate calendar, so shifting the copy leaves this value as it was.
    DateTime copy = new DateTime(getTimeInMillis());
    copy.setTimeZone(getTimeZone());
    return copy;
  }

  /** Adds the amount to the field, as Calendar numbers them. */
  public void shift(int field, int amount) {
    calendar.add(field, amount);
  }

  /** Moves by a number of days; returns this. */
  public DateTime addDays(int days) {
    shift(Calendar.DAY_OF_MONTH, days);
    return this;
  }

  /** The day in this zone, as yyyyMMdd. */
  public String formatDate() {
    return toDateKey();
  }

  /** The time in this zone for a file name, as yyyyMMdd-HHmmss. */
  public String toFileStamp() {
    return format("yyyyMMdd-HHmmss");
  }

  /** The time in this zone for a reader, as yyyy-MM-dd HH:mm:ss z. */
  public String toDisplayString() {
    return format("yyyy-MM-dd HH:mm:ss z");
  }

  /** Seconds since 1970. */
  public long getSeconds() {
    // Truncates toward zero: 1999 ms gives 1, and -1500 ms gives -1.
    return getTimeInMillis() / 1000;
  }

  /**
   * A new format on each call, as a SimpleDateFormat must not be shared between threads.
   */
  private static SimpleDateFormat serverFormat() {
    SimpleDateFormat f = new SimpleDateFormat(FORMAT);
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f;
  }

  /** the start of the day of an expiry ("yyyyMMdd", or "yyyyMM" for its month); null for text that is none */
  public static DateTime parseExpiry(String expiry) {
    try {
      // Six characters mean a month and give its first day; parsed in the default zone.
      return new DateTime(new SimpleDateFormat(expiry.length() == 6 ? "yyyyMM" : "yyyyMMdd").parse(expiry));
    } catch (ParseException e) {
      return null;
    }
  }

  /**
   * The time of the text, or null for text that is no such time: the server's form, or a day, a
   * time of day and its zone ("yyyyMMdd HH:mm z", as the OATS reporting window is read), or an API
   * client's end time.
   */
  public static DateTime parse(String text) {
    try {
      return text == null ? null : new DateTime(serverFormat().parse(text));
    } catch (ParseException e) {
      // then as API clients write an end time: "yyyyMMdd HH:mm:ss", its zone after it or the local one
      for (String format : new String[] {"yyyyMMdd HH:mm z", "yyyyMMdd HH:mm:ss z", "yyyyMMdd HH:mm:ss"}) {
        try {
          return new DateTime(new SimpleDateFormat(format).parse(text));
        } catch (ParseException e2) {
          // not of this form
        }
      }
      return null;
    }
  }

  public Date getDate() {
    return getTime();
  }

  public long getTimeInMillis() {
    return calendar.getTimeInMillis();
  }

  @Override
  public String toString() {
    // Always UTC, whatever zone this value has.
    return serverFormat().format(getTime());
  }

  /** Now, as the server writes it: yyyyMMdd-HH:mm:ss UTC. */
  public static String nowString() {
    return new DateTime().toString();
  }

  /** The time of day now, as HH:mm:ss. */
  public static String currentTime() {
    // Default zone, unlike nowString, which is UTC.
    return new SimpleDateFormat("HH:mm:ss").format(new Date());
  }
}
