/*
 * Flashes the most recently opened news item. Setting an item resets the index to -1, restarts a
 * 300 ms timer and fires a model refresh. The timer's task steps the index through the model's
 * blink pattern. The current item is the stored item only while the pattern value at the index is
 * nonzero.
 */
package feature.rss.newswire;

import feature.rss.NewsItem;

import obtator.jutils.thread.ThreadMonitor;

/** Briefly flashes the most recently opened news item by stepping through the model's blink pattern. */
class ItemFlasher {
	final NewswireTableModel model;
	private transient int index;
	private NewsItem items;
	private final ThreadMonitor timer;
	private final Runnable tickTask;

	private ItemFlasher(NewswireTableModel model) {
		this.model = model;
		this.index = -1;
		this.tickTask = new FlashAdvanceTask(this);
		timer = ThreadMonitor.create(300, tickTask);
	}

	private void setItem(NewsItem item) {
		items = item;
		index = -1;

		timer.restart();
		model.fireTableDataChanged();
	}

	/**
	 * Example: with pattern {1, 0}, index 0 yields the item, while index 1 or -1 yields null.
	 */
	private NewsItem computeItem() {
		return index != -1 && NewswireTableModel.blinkPattern().length > index
				? (NewswireTableModel.blinkPattern()[index] != 0 ? items : null)
				: null;
	}

	ItemFlasher(NewswireTableModel model, TickerResolveTask marker) {
		this(model);
	}

	static void applyItem(ItemFlasher debouncer, NewsItem item) {
		debouncer.setItem(item);
	}

	static NewsItem currentItem(ItemFlasher debouncer) {
		return debouncer.computeItem();
	}

	static int indexOf(ItemFlasher debouncer) {
		return debouncer.index;
	}

	/**
	 * Post-increment, so the value returned is the index before the step.
	 */
	static int advanceIndex(ItemFlasher debouncer) {
		return debouncer.index++;
	}

	static ThreadMonitor timerOf(ItemFlasher debouncer) {
		return debouncer.timer;
	}

	static int setIndex(ItemFlasher debouncer, int index) {
		debouncer.index = index;
		return index;
	}
}
