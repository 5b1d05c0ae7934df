package feature.description;

/**
 * Chooses which entries of a list a description shows.
 */
public interface EntryFilter {

	/** Shows every entry. */
	EntryFilter ALL = new EntryFilter() {
		public boolean accept(Entry entry) {
			return true;
		}
	};

	/**
	 * True keeps the entry in the shown description; false leaves it out.
	 */
	boolean accept(Entry entry);
}
