package jclient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The contracts that the session's pages observe, by the kind of page: the monitor page's are the
 * rows of the main window's current page.
 */
public class ObservedEcRegistry {
	/** The instruments the source observes; ALL gives those of every source. */
	public Collection<Instrument2> getClients(ObservedClientType type) {
		List<Instrument2> result = new ArrayList<Instrument2>();
		// Only MONITOR and ALL gather anything; other types give an empty list.
		if (type == ObservedClientType.MONITOR || type == ObservedClientType.ALL) {
			ClientContext2 frame = ClientContext.getMainFrame();
			// With no main frame or current page the list stays empty.
			TablePage page = frame == null ? null : frame.getCurrentPage();
			if (page != null) {
				for (int i = 0; i < page.getRows().size(); i++) {
					Object row = page.getRows().get(i);
					// Rows that are not Row, or have no instrument, are skipped. An instrument on
					// several rows is listed once, in first-seen order.
					if (row instanceof Row && ((Row) row).getInstrument() != null && !result.contains(((Row) row).getInstrument())) {
						result.add(((Row) row).getInstrument());
					}
				}
			}
		}
		return result;
	}
}
