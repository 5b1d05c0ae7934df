package feature.mt.shared.reuters;

import java.util.List;

/**
 * A page of a news article that the server sends in pages: the page, and the event ids of the
 * pages before and after it (empty on the first and the last page).
 */
public class ReutersPagedDetail extends ReutersDetail {
	private final String prevEventId;
	private final String nextEventId;

	/**
	 * The conids are copied as in ReutersDetail; the two page ids are kept as given, empty for
	 * none.
	 */
	public ReutersPagedDetail(String headline, String body, List conids, String prevEventId, String nextEventId) {
		super(headline, body, conids);
		this.prevEventId = prevEventId;
		this.nextEventId = nextEventId;
	}

	public String getPrevEventId() {
		return prevEventId;
	}

	public String getNextEventId() {
		return nextEventId;
	}
}
