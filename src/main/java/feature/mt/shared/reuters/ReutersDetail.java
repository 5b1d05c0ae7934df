package feature.mt.shared.reuters;

/**
 * A news article as the news server sends it: its headline and its body.
 */
public class ReutersDetail {
	private final String headline;
	private final String body;

	public ReutersDetail(String headline, String body) {
		this.headline = headline;
		this.body = body;
	}

	public String getHeadline() {
		return headline;
	}

	public String getBody() {
		return body;
	}

	/** the contract ids the article is about */
	private java.util.ArrayList conids = new java.util.ArrayList();

	/**
	 * The conids are copied into the detail's own list; a null list throws.
	 */
	public ReutersDetail(String headline, String body, java.util.List conids) {
		this(headline, body);
		this.conids.addAll(conids);
	}

	/**
	 * Returns the detail's own list, not a copy, so changes to it reach the detail.
	 */
	public java.util.ArrayList getConids() {
		return conids;
	}
}
