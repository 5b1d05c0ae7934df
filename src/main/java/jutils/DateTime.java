package jutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A UTC time as the server writes it in its messages: yyyyMMdd-HH:mm:ss.
 */
public class DateTime {
  private static final String FORMAT = "yyyyMMdd-HH:mm:ss";

  private final Date date;

  public DateTime(Date date) {
    this.date = date;
  }

  private static SimpleDateFormat format() {
    SimpleDateFormat f = new SimpleDateFormat(FORMAT);
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    return f;
  }

  /** The time of the text, or null for text that is no such time */
  public static DateTime parse(String text) {
    try {
      return text == null ? null : new DateTime(format().parse(text));
    } catch (ParseException e) {
      return null;
    }
  }

  public Date getDate() {
    return date;
  }

  public long getTimeInMillis() {
    return date.getTime();
  }

  @Override
  public String toString() {
    return format().format(date);
  }

  /** The time of day now, as HH:mm:ss. */
  public static String currentTime() {
    return new SimpleDateFormat("HH:mm:ss").format(new Date());
  }
}
