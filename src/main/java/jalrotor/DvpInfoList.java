package jalrotor;

import java.util.HashSet;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * List of DVP information entries with parsing and query capabilities.
 * Parses DVP information strings and provides key-based lookups.
 */
public class DvpInfoList extends Vector {
	public DvpInfoList(String rawData) {
		parse(rawData);
	}

	/**
	 * Parses a semicolon-separated string into individual DVP entries.
	 */
	public void parse(String text) {
		// Clears first, so parsing again replaces the old entries instead of appending.
		clear();

		// A failure stops parsing and is logged. Entries added before the failure stay in the
		// list. A null string leaves the list empty.
		try {
			StringTokenizer semicolonTokenizer = new StringTokenizer(text, ";");
			// StringTokenizer skips empty tokens, so "a;;b" yields two entries.
			while (semicolonTokenizer.hasMoreTokens()) {
				String token = semicolonTokenizer.nextToken();
				add(new AccountEntry(token));
			}
		} catch (Exception e) {
			jutils.Log.error("Error parsing DvpInfo", e);
		}
	}

	public AccountEntry getDvpInfo(int index) {
		return (AccountEntry) get(index);
	}

	public String[] getDistinctKeys() {
		// Duplicate accounts collapse to one. The order of the returned keys is unspecified.
		HashSet set = new HashSet();

		for (int i = 0; i < size(); i++) {
			set.add(getDvpInfo(i).getAccount());
		}

		return (String[]) set.toArray(new String[set.size()]);
	}

	public AccountEntry[] getDvpInfosByKey(String key) {
		// Equal entries collapse and list order is lost. A null key gives an empty array.
		HashSet result = new HashSet();

		if (key != null) {
			for (int i = 0; i < size(); i++) {
				AccountEntry dvpInfo = getDvpInfo(i);
				if (key.equals(dvpInfo.getAccount())) {
					result.add(dvpInfo);
				}
			}
		}

		return (AccountEntry[]) result.toArray(new AccountEntry[result.size()]);
	}
}
