/*
 * Paints each row of the newswire table as one label inside a vertical panel, reusing the same
 * component for every cell. Headers show their title in the table font. Loaded items are italic
 * when archived and bold when the model calls them recent, and they can take the hot background.
 * buildText assembles the text as date, a feed prefix, the feed title in multi mode, and then the
 * title. Archived rows are wrapped in html/nobr tags, and other rows go through TextUtil.format.
 * Day and year bounds for date formatting are static, shared by all renderers, and recomputed at
 * most once per five minutes.
 */
package feature.rss.newswire;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import feature.mt.client.FontStyles;
import feature.mt.client.TextUtil;
import feature.rss.FeedSource;
import feature.rss.NewsItem;
import feature.rss.RssItem;

import jclient.ClientContext;

import belvalio.NewsSettings;

import jutils.Log;

import trader.common.ListenerUtils;

/**
 * Renderer for NewsItems
 */
public class NewswireCellRenderer extends JPanel implements TableCellRenderer {

	private final static Color hotBackground = UIManager.getColor( "NewsPanel.hotBackgroundColor" );
	private final static String separator;

	static {
		// Two spaces placed between the formatted date and the rest of the text.
		separator = "  ";
	}

	private static final Format timeFormat = new SimpleDateFormat("HH:mm");
	private static final Format dayFormat = new SimpleDateFormat("MM/dd HH:mm");
	private static final Format fullDateFormat = new SimpleDateFormat("MM/dd/yy HH:mm");
	private final JLabel label = new JLabel();
	/**
	 * Local midnight today, midnight on January 1 and the time after which both are recomputed;
	 * they start at 0, so the first dated row computes them.
	 */
	private static long todayStart;
	private static long yearStart;
	private static long nextRefresh;

	private NewsSettings getSettings() {
		return ClientContext.getInstance().getSettings().getNewsSettings();
	}

	public NewswireCellRenderer() {
		super();

		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		this.setBorder(null);
		this.add(label);

		this.label.setOpaque(false);
		this.label.setAlignmentX(LEFT_ALIGNMENT);
		this.label.setForeground(UIManager.getColor("NewsPanel.foreground"));
	}

	public void handleClick(NewswireTableModel model, RssItem item, MouseEvent me) {
		// Only loaded items get a tooltip task, which is handed to Log.execute rather than run
		// here.
		if (item.isLoaded()) {
			Log.execute(new RowTooltipTask(this, item, me, model));
		}
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// Selection colours are applied first so the hot background set further down overrides
		// them, even on a selected row.
		this.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		this.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());

		RssItem item = (RssItem) value;

		// Items that are neither headers nor loaded only get the colours above; the label keeps
		// the text from the previous cell, because this one component is returned for every cell.
		if (item.isHeader()) {
			Font treeFont = table.getFont();
			this.setFont(treeFont);
			this.label.setText(item.getTitle());
			label.setFont(treeFont);
		} else if (item.isLoaded()) {
			NewswireTableModel model = (NewswireTableModel) table.getModel();

			Font font = table.getFont();

			if (item.isArchived()) {
				font = FontStyles.toItalic(font);
			}

			// Italic and bold can combine, so an archived recent item is bold italic.
			if (model.isRecent(item)) {
				font = ListenerUtils.toBold(font);
			}

			this.setFont(font);
			this.label.setText(buildText(model, item));
			label.setFont(font);

			if (getSettings().isHighlightHot()) {
				// if item is hot, set the background to hotbackground
				if (item instanceof FeedSource && ((FeedSource) item).isHot()) {
					this.setBackground(hotBackground);
				}
			}
		}
		return this;
	}

	public String buildText(NewswireTableModel model, RssItem item) {
		StringBuilder builder = new StringBuilder();
		if (item.isArchived()) {
			builder.append("<html>");
			builder.append("<nobr>");
		}
		if (item.getDate() != null) {
			// Headers never get a date. The bounds are refreshed before formatting so that the
			// today and this-year checks use current values.
			if (!item.isHeader()) {
				updateDateBounds();
				builder.append(formatDate(item)).append(separator);
			}
		}
		String title = item.getTitle().trim();
		if (item instanceof NewsItem) {
			NewsItem newsItem = (NewsItem) item;
			// The policy's prefix wins; otherwise the feed name is used.
			String prefix = newsItem.getPolicy().hasPrefix()
					? newsItem.getPolicy().getPrefix()
					: newsItem.getFeed().getName();
			if (Log.isNotEmpty(prefix)) {
				// The prefix gets a trailing space before the search. With prefix DJ, the title
				// *DJ Markets up matches at index 1 and becomes "*" plus "DJ " plus Markets up.
				// The title DJ Markets up matches at 0, loses "DJ " and gets it back from builder,
				// so both read the same. A title with no match keeps its text and gains the
				// prefix.
				prefix += " ";
				int start = title.indexOf(prefix);
				if (start == 1) {
					char first = title.charAt(0);
					if (first == '=' || first == '*') {
						builder.append(first);
						title = title.substring(prefix.length() + 1).trim();
					}
				}
				if (start == 0) {
					title = title.substring(prefix.length()).trim();
				}
				builder.append(prefix);
			}
		}
		if (item instanceof FeedSource) {
			if (model.isMultiMode()) {
				String feedTitle = ((FeedSource) item).getFeedTitle();
				if (!Log.isEmpty(feedTitle)) {
					// Appended directly, with no separator between the feed title and the item
					// title.
					builder.append(feedTitle);
				}
			}
		}

		builder.append(title);

		if (item.isArchived()) {
			// Archived text is returned as raw HTML and skips TextUtil.format.
			builder.append("</nobr>").append("</html>");
			return builder.toString();
		}
		return TextUtil.format(builder.toString());
	}

	private String formatDate(RssItem item) {
		boolean isToday = isToday(item.getDate());
		boolean isCurrentYear = isInCurrentYear(item.getDate());
		Format newsdate;
		// Before this year the pattern is MM/dd/yy HH:mm; earlier days this year use MM/dd HH:mm;
		// today uses HH:mm only.
		if (isCurrentYear == false) {
			newsdate = fullDateFormat;
		} else {
			newsdate = (isToday == false ? dayFormat : timeFormat);
		}
		return newsdate.format(item.getDate());
	}

	private boolean isToday(final Date date) {
		// Only a lower bound is checked, so a timestamp later than today also counts as today.
		return date.getTime() >= todayStart;
	}

	private boolean isInCurrentYear(final Date date) {
		return date.getTime() >= yearStart;
	}

	private static void updateDateBounds() {
		if (nextRefresh >= System.currentTimeMillis()) {
			return;
		}

		// Five minutes, that is 300000 ms, between recomputations.
		final long dateIntervalInst = 5 * 60 * 1000L;
		nextRefresh = System.currentTimeMillis() + dateIntervalInst;

		// Built from the current time in the default time zone and zeroed to midnight. The month
		// and day are set afterwards on the same calendar, so yearStart is also at midnight.
		final Calendar calendar = new GregorianCalendar();
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		todayStart = calendar.getTimeInMillis();

		calendar.set(Calendar.MONTH, Calendar.JANUARY);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		yearStart = calendar.getTimeInMillis();
	}
}
