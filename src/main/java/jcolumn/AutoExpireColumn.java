package jcolumn;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.Row;

import ji18n.Language;

/**
 * The day the row's instrument expires by itself, from the expiry (yyyyMMdd) of its definition;
 * blank for an instrument that does not expire. Rows sort by it, the earliest first. The code names
 * no id for the column, so it takes one the ticker columns leave free (423).
 */
public class AutoExpireColumn extends TickerColumn {
	public static final int ID = 423;

	/**
	 * Shared by every instance of the column; it is made once when the class loads.
	 */
	private static final java.util.Comparator comparator = new ExpiryComparator();

	public AutoExpireColumn() {
		super(ID, 1115, ColumnGroups.OPTIONS);
		setAlignment(SwingConstants.RIGHT);
		setTitle(Language.get("Expiry"));
	}

	/** The start of the expiry day of the row's instrument in milliseconds; Long.MAX_VALUE when it has none. */
	static long getExpiryTime(Row row) {
		Instrument2 instrument = row.getInstrument();
		String expiry = instrument == null ? null : instrument.getExpiry();
		// A missing expiry, or one shorter than eight characters, counts as none. Only the first
		// eight characters are read.
		if (expiry == null || expiry.length() < 8) {
			return Long.MAX_VALUE;
		}
		try {
			// A new format for each call, since SimpleDateFormat is not thread-safe. Non-lenient
			// parsing rejects an impossible month or day instead of rolling it over.
			java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyyMMdd");
			format.setLenient(false);
			// Parsed in the default time zone, so the time is local midnight of the expiry day.
			return format.parse(expiry.substring(0, 8)).getTime();
		} catch (java.text.ParseException e) {
			return Long.MAX_VALUE;
		}
	}

	@Override
	public Object getValue(Row row) {
		long time = getExpiryTime(row);
		// Formatted in the default locale's medium date style.
		return time == Long.MAX_VALUE ? null : java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(new java.util.Date(time));
	}

	@Override
	public java.util.Comparator getComparator(jcolumn.sort.SortModel model) {
		return comparator;
	}
}
