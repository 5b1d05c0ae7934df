package feature.description;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of a description in the order they are shown, with the context (for example the
 * contract's details) that the entries read their values from.
 */
public class EntryList {

	/** A description with nothing to show. */
	public static final EntryList EMPTY = new EntryList();

	/**
	 * Kept in the order added; nothing here rejects a null or repeated entry.
	 */
	private final List<Entry> entries = new ArrayList<Entry>();
	/**
	 * Null for the no-argument constructor; a ValueEntry then has no provider and keeps its null
	 * value.
	 */
	private final Object context;

	public EntryList() {
		this(null);
	}

	public EntryList(Object context) {
		this.context = context;
	}

	public void add(Entry entry) {
		entries.add(entry);
	}

	/**
	 * Throws IndexOutOfBoundsException outside 0 to size() - 1.
	 */
	public Entry get(int index) {
		return entries.get(index);
	}

	public int size() {
		return entries.size();
	}

	public Object context() {
		return context;
	}
}
