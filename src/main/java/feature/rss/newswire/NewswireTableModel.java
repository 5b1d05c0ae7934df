/*
 * Holds the news items of one feed for a single-column table and decides how each item is shown.
 * Setting a feed registers a change handler and loads the feed as the model data. Opening an item
 * starts the flasher. Items at most a minute old are highlighted for the configured number of
 * seconds. Table refreshes through refreshThrottled are limited to one per 250 ms. Helper classes
 * in the package reach the pending items, the contract and ticker sets and the ticker through
 * static accessors. The ticker runs TickerResolveTask and is stopped in destroy.
 */
package feature.rss.newswire;

import feature.rss.NewsFeed;
import feature.rss.NewsFeedListener;
import feature.rss.NewsFeeds;
import feature.rss.NewsItem;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientContext;

import belvalio.NewsSettings;
import belvalio.NewswirePageContent;

import jtable.basic.ColumnList;
import jtable.basic.JtsTableModel;

import jutils.DateTime;
import jutils.Utils;

import obtator.jutils.thread.DelayedTask;
import obtator.jutils.thread.ThreadMonitor;

import trader.common.ui.JtsEditableTable;

/** Table model for the latest news view. */
public class NewswireTableModel extends JtsTableModel {
	/**
	 * Items older than this many milliseconds are treated as stale and never highlighted.
	 */
	private static final int STALE_AGE_MS = 60000;
	/**
	 * Minimum gap in milliseconds between two refreshes fired by refreshThrottled.
	 */
	private static final int REFRESH_INTERVAL_MS = 250;
	private static final int NO_INDEX2 = -1;
	private static final int FLAG_OFF = 0;
	private static final int FLAG_ON = 1;
	/**
	 * Blink pattern stepped through by ItemFlasher: on first, then off.
	 */
	private static final int[] ORDER = {FLAG_ON, FLAG_OFF};
	private final ItemFlasher selection = new ItemFlasher(this, null);
	private NewsFeed currentSource = NewsFeeds.NONE;
	private final NewswirePageContent content;
	/**
	 * Runs TickerResolveTask on this model; destroy stops it.
	 */
	private final ThreadMonitor ticker = ThreadMonitor.schedule(500, false, 500, new TickerResolveTask(this));
	private final List pendingItems = new ArrayList();
	/**
	 * TitleBuilder refills resolvedKeys with the collected contracts and pendingKeys with their
	 * tickers on each title update.
	 */
	private final Set resolvedKeys = new HashSet(5);
	private final Set pendingKeys = new HashSet(5);
	/**
	 * Every access within this class synchronizes on the set itself, because a delayed task
	 * touches it later.
	 */
	private final Set highlighted = new HashSet();
	/**
	 * Set at construction, so no throttled refresh fires within the first 250 ms.
	 */
	private long lastRefresh = System.currentTimeMillis();
	private final NewsFeedListener sourceListener = new FeedChangeHandler(this);

	public NewsFeed getFeed() {
		return currentSource;
	}

	public boolean isMultiMode() {
		// Null content counts as not being in multi mode.
		return content == null ? false : content.getMode() == NewsContractsMode.MULTI;
	}

	public NewswireTableModel(NewswirePageContent s) {
		super(createColumns());
		this.content = s;
	}

	public boolean hasContracts() {
		// False for a null feed, the NONE feed or a feed whose contract ids are null; otherwise
		// true only when the ids are non-empty.
		return currentSource == null || currentSource == NewsFeeds.NONE || currentSource.getContractIds() == null
				? false
				: !currentSource.getContractIds().isEmpty();
	}

	@Override
	public void destroy() {
		super.destroy();
		ticker.stop();
	}

	@Override
	public void cellClicked(int rowIndex, int columnIndex, MouseEvent ev) {
		// Reads the row's cell at column -1 and treats it as the row's NewsItem.
		NewsItem item = (NewsItem) getCell(rowIndex, -1);
		open(item, ev.getSource());
	}

	public void open(NewsItem item, Object source) {
		// Null and placeholder items are ignored; otherwise the flasher restarts on this item
		// before it opens.
		if (item != null && !item.isPlaceholder()) {
			ItemFlasher.applyItem(selection, item);
			NewsFeeds.open(item, source);
		}
	}

	private void refreshThrottled() {
		// limit table refreshes to one per interval
		final long now = System.currentTimeMillis();
		// Example: with lastRefresh at 1000, a call at 1200 does nothing, and a call at 1251 fires
		// and sets lastRefresh to 1251. Calls inside the window are dropped, not deferred.
		if (now - lastRefresh > REFRESH_INTERVAL_MS) {
			lastRefresh = now;
			fireTableDataChanged();
		}
	}

	public NewsItem getFlashingItem() {
		return ItemFlasher.currentItem(selection);
	}

	private static ColumnList createColumns() {
		final ColumnList columns = new ColumnList();
		columns.add(new ContentColumn());
		return columns;
	}

	public void setFeed(NewsFeed s) {
		// Only a different feed object does any work. It gets the listener and becomes the table
		// data, then the listener is fired once so dependents update at once.
		if (currentSource != s) {
			currentSource = s;
			currentSource.setListener(sourceListener);
			setData(currentSource);
			sourceListener.feedChanged();
		}
	}

	/**
	 * Adds the current feed's contracts for the given sources into set; content must be non-null
	 * here, unlike in isMultiMode.
	 */
	private void collectContracts(Collection source, Set set) {
		// nothing is collected in single mode
		if (content.getMode() == NewsContractsMode.SINGLE) {
			return;
		}
		currentSource.collectContracts(source, set);
	}

	public String getToolTip(JtsEditableTable aTable, int row, int column, MouseEvent e) {
		// The column index is a model index; that column builds the tooltip from the cell value.
		return getColumnSet().getColumn(column).getCellToolTip(this, getCell(row, column), e);
	}

	/**
	 * Placeholders and stale items are skipped; otherwise the item is highlighted only when the
	 * settings enable it with a positive duration.
	 */
	private void highlightIfNew(NewsItem l) {
		if (l.isPlaceholder()) {
			return;
		}
		if (!isStale(l)) {
			final NewsSettings settings = ClientContext.instance().getSettings().getNewsSettings();
			if (settings.isHighlightNew() && Utils.isPositive(settings.getHighlightDuration())) {
				synchronized (highlighted) {
					highlighted.add(l);
				}
				// drop the highlight after the configured number of seconds
				final Runnable runnable = new NewswireItemRemover(this, l);
				// The duration is in seconds, so a setting of 5 schedules the task after 5000 ms.
				DelayedTask.schedule(settings.getHighlightDuration() * 1000, runnable);
			}
		}
	}

	private boolean isStale(NewsItem l) {
		// A future-dated item has a negative delta and so counts as fresh.
		final long delta = DateTime.now() - l.getDate().getTime();
		return delta > STALE_AGE_MS;
	}

	public boolean isHighlighted(NewsItem l) {
		synchronized (highlighted) {
			return highlighted.contains(l);
		}
	}

	/** A headline that has just come, still highlighted for the configured seconds. */
	public boolean isRecent(feature.rss.RssItem item) {
		return item instanceof NewsItem && isHighlighted((NewsItem) item);
	}

	/**
	 * Static accessors for the package's helper tasks; they hand out the live collections and
	 * timer, not copies.
	 */
	static List pendingItemsOf(NewswireTableModel model) {
		return model.pendingItems;
	}

	static NewsFeed feedOf(NewswireTableModel model) {
		return model.currentSource;
	}

	static void highlight(NewswireTableModel model, NewsItem item) {
		model.highlightIfNew(item);
	}

	static ThreadMonitor tickerOf(NewswireTableModel model) {
		return model.ticker;
	}

	static Set highlightedOf(NewswireTableModel model) {
		return model.highlighted;
	}

	static void throttledRefresh(NewswireTableModel model) {
		model.refreshThrottled();
	}

	static Set contractsOf(NewswireTableModel model) {
		return model.resolvedKeys;
	}

	static void collect(NewswireTableModel model, Collection collection, Set set) {
		model.collectContracts(collection, set);
	}

	static Set tickersOf(NewswireTableModel model) {
		return model.pendingKeys;
	}

	/**
	 * Returns the shared array itself, so callers must not modify it.
	 */
	static int[] blinkPattern() {
		return ORDER;
	}

	/** The default widths of the columns, in column order. */
	public int[] getProfile() {
		// Holds one entry per column, taken from each column's preferred width; with the single
		// content column the array has length 1.
		final int[] widths = new int[getColumnSet().size()];
		for (int i = 0; i < widths.length; i++) {
			widths[i] = ((jtable.basic.IColumn) getColumnSet().get(i)).getPreferredWidth();
		}
		return widths;
	}
}
