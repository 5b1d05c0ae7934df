package feature.mt.shared.reuters;

/**
 * One news contract of a history request: its code, the time of the last headline the client
 * has for it, and the news source it belongs to. Items with the same three values are equal.
 */
public class ReutersItem {
	private final String code;
	private final String markerTime;
	private final String source;

	public ReutersItem(String code, String markerTime, String source) {
		this.code = code;
		this.markerTime = markerTime;
		this.source = source;
	}

	public String getCode() {
		return code;
	}

	public String getMarkerTime() {
		return markerTime;
	}

	public String getSource() {
		return source;
	}

	public boolean equals(Object other) {
		if (!(other instanceof ReutersItem))
			return false;
		ReutersItem that = (ReutersItem) other;
		return same(code, that.code) && same(markerTime, that.markerTime) && same(source, that.source);
	}

	public int hashCode() {
		// The marker time is left out of the hash. Equal items share code and source, so they
		// still hash alike, and items differing only by marker time share a bucket.
		return (code == null ? 0 : code.hashCode()) * 31 + (source == null ? 0 : source.hashCode());
	}

	private static boolean same(String a, String b) {
		// Null equals only null, so any field may be null.
		return a == null ? b == null : a.equals(b);
	}

	public String toString() {
		return code + "@" + markerTime + "/" + source;
	}
}
