package feature.rss.reuters;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import feature.rss.NewsContract;

/**
 * The time of the newest headline received for each news contract of one contract, so a later
 * request asks only for what came after it. One instance per contract id.
 */
public class UpdateTimes {
	/**
	 * Guarded by the class lock that forContract holds. Entries are only added, never removed, so
	 * one instance serves each contract id.
	 */
	private static final Map byConid = new HashMap();

	private final Map<NewsContract, Date> times = new LinkedHashMap<NewsContract, Date>();

	public static synchronized UpdateTimes forContract(int conid) {
		UpdateTimes times = (UpdateTimes) byConid.get(conid);
		if (times == null) {
			times = new UpdateTimes();
			byConid.put(conid, times);
		}
		return times;
	}

	public synchronized Set<NewsContract> keys() {
		// Returns a copy, so callers can iterate while times change.
		return new LinkedHashSet<NewsContract>(times.keySet());
	}

	public synchronized Date get(NewsContract contract) {
		return times.get(contract);
	}

	/** Keeps the later of the known time and the given one. */
	public synchronized void update(NewsContract contract, Date time) {
		Date known = times.get(contract);
		// An equal or older time leaves the known one; e.g. with 10:05 known, 10:01 keeps 10:05.
		if (known == null || known.before(time))
			times.put(contract, time);
	}

	public synchronized void remove(NewsContract contract) {
		times.remove(contract);
	}

	public synchronized int size() {
		return times.size();
	}
}
