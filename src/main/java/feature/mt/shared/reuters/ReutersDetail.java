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
}
