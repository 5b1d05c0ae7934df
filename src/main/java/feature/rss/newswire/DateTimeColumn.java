/*
 * Shows each item's time in a form chosen by age: HH:mm for today, MM/dd HH:mm earlier this year,
 * MM/dd/yy HH:mm before that. The day and year boundaries are static and are recomputed at most
 * every five minutes while cells render. The column width grows to the widest rendered label.
 * Clicks on a dated row return the item's NewsUtil tooltip.
 */
package feature.rss.newswire;

import feature.rss.NewsItem;
import feature.rss.NewsUtil;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class DateTimeColumn extends AbstractNewswireColumn {
  public DateTimeColumn() {
    m_width = DEFAULT_WIDTH;
  }

  @Override
  public String getText(NewsItem item) {
    Format format;
    // The year check comes first because today is also this year. Before any render sets the
    // bounds they are 0, so every date from the epoch on counts as today.
    if(!isThisYear(item.getDate()))
      format = FULL_DATE_FORMAT;
    else if(isToday(item.getDate()))
      format = TIME_FORMAT;
    else
      format = DAY_TIME_FORMAT;
    return format.format(item.getDate());
  }

  private boolean isToday(Date date) { return date.getTime() >= todayStartMillis; }
  private boolean isThisYear(Date date) { return date.getTime() >= yearStartMillis; }

  @Override
  public int getPreferredWidth() { return m_width; }
  public String getHeaderText() { return null; }

  @Override
  public void renderCell(NewswirePageController dispatcher, NewsItem item, Component c, boolean selected, boolean contextual) {
    // Rows without a date, and separator rows, are left unformatted.
    if(item.getDate() == null)
      return;
    if(item.isSeparator())
      return;
    refreshBounds();
    super.renderCell(dispatcher, item, c, selected, contextual);
    if(!(c instanceof JLabel))
      return;
    ((JLabel)c).setHorizontalAlignment(SwingConstants.LEFT);
    ((JLabel)c).setText(getText(item));
    // Width only grows, never shrinks back to DEFAULT_WIDTH.
    m_width = Math.max(m_width, c.getPreferredSize().width);
  }

  private static void refreshBounds() {
    // nextRefreshMillis starts at 0, so the first render always computes the bounds; after that
    // they can lag midnight by up to five minutes.
    if(nextRefreshMillis < System.currentTimeMillis()) {
			final long FIVE_MINUTES = 5 * 60 * 1000;
      nextRefreshMillis = System.currentTimeMillis() + FIVE_MINUTES;
      // The calendar uses the default zone. At 14:30 on 15 March, today starts 15 March 00:00 and
      // the year starts 1 January 00:00. A 09:00 item that day shows "09:00", and one from 2
      // February shows "02/02 09:00".
      final Calendar calendar = new GregorianCalendar();
      calendar.set(Calendar.MINUTE, 0);
      calendar.set(Calendar.HOUR_OF_DAY, 0);
      calendar.set(Calendar.SECOND, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      todayStartMillis = calendar.getTimeInMillis();
      calendar.set(Calendar.MONTH, Calendar.JANUARY);
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      yearStartMillis = calendar.getTimeInMillis();
    }
  }

  @Override
  public String handleClick(NewswirePageController dispatcher, NewsItem item, MouseEvent mouseEvent) {
    if (item.getDate() == null)
      return null;
    if (item.isSeparator())
      return null;
    return NewsUtil.getTooltip(item);
  }

  private static final int DEFAULT_WIDTH = 30;
  private static final Format TIME_FORMAT = new SimpleDateFormat("HH:mm");
  private static final Format DAY_TIME_FORMAT = new SimpleDateFormat("MM/dd HH:mm");
  private static final Format FULL_DATE_FORMAT = new SimpleDateFormat("MM/dd/yy HH:mm");
  private static long todayStartMillis;
  private static long yearStartMillis;
  private static long nextRefreshMillis;
  private int m_width;
}
