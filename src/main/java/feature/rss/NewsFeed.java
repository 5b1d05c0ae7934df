package feature.rss;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

import jtable.basic.RowList;

/**
 * The news items a newswire page shows, newest first, as the rows of its table: the items of the
 * news view of the page's contracts. Its listener hears of each change.
 */
public class NewsFeed implements RowList, NewsListener {
	private final List items = new CopyOnWriteArrayList();
	private final NewsAggregator view;
	private NewsFeedListener listener;

	/** A feed of the view's items. */
	public NewsFeed(NewsAggregator view) {
		this.view = view;
		// Only the NONE feed has no view: it is never reloaded or listened to, so it stays empty
		// unless rows are added directly.
		if (view != null) {
			view.addListener(this);
			reload();
		}
	}

	public void setListener(NewsFeedListener listener) {
		this.listener = listener;
	}

	/** The contract ids the feed shows news for; none for a feed without a view. */
	public Set getContractIds() {
		Set ids = new LinkedHashSet();
		if (view != null) {
			for (Object contract : view.getContracts()) {
				ids.add(Integer.valueOf(((Instrument2) contract).getContractId()));
			}
		}
		return ids;
	}

	/** Adds the contracts of the feed that are among the source's to the set. */
	public void collectContracts(Collection source, Set set) {
		if (view == null) {
			return;
		}
		for (Object contract : view.getContracts()) {
			if (source == null || source.contains(contract)) {
				set.add(contract);
			}
		}
	}

	public void onSet(NewsSet set) {
		onNewsChanged();
	}

	public void onEntries(EntryBatch entries) {
		onNewsChanged();
	}

	public void onChanged() {
		onNewsChanged();
	}

	/** Takes the view's items again, newest first, and tells the listener. */
	private void onNewsChanged() {
		// Reload before notifying, so the listener already sees the new rows.
		reload();
		if (listener != null) {
			listener.feedChanged();
		}
	}

	private void reload() {
		List entries = new ArrayList(view.getEntries());
		java.util.Collections.sort(entries, new java.util.Comparator() {
			public int compare(Object a, Object b) {
				// Compares b to a, so later dates sort first.
				return ((RssItem) b).getDate().compareTo(((RssItem) a).getDate());
			}
		});
		items.clear();
		items.addAll(entries);
	}

	public int size() {
		return items.size();
	}

	public Object get(int index) {
		return items.get(index);
	}

	public int indexOf(Object o) {
		return items.indexOf(o);
	}

	/**
	 * Always inserts at the top, matching the newest-first order, and reports row 0.
	 */
	public int addIndexed(Object o) {
		items.add(0, o);
		return 0;
	}

	public int insertIndexed(int index, Object o) {
		items.add(index, o);
		return index;
	}

	public Object remove(int index) {
		return items.remove(index);
	}

	public boolean remove(Object o) {
		return items.remove(o);
	}

	public void clear() {
		items.clear();
	}

	public Iterator iterator() {
		return items.iterator();
	}

	public List asList() {
		return items;
	}
}
