package feature.mt.shared.reuters;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * One headline of a news answer: its text, the time it was sent, its id, its level, whether it
 * is an alert, the provider it comes from and the codes of the contracts it is tagged with.
 */
public class ReutersHeadline {
	/**
	 * The form of headline and marker times on the wire. SimpleDateFormat keeps state, so it is
	 * used from one thread at a time.
	 */
	public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");

	private final String headline;
	private final String date;
	private final String id;
	private final int level;
	private final boolean alert;
	private final String providerCode;
	private final List<String> tags;

	public ReutersHeadline(String headline, String date, String id, int level, boolean alert,
			String providerCode, List<String> tags) {
		this.headline = headline;
		this.date = date;
		this.id = id;
		this.level = level;
		this.alert = alert;
		this.providerCode = providerCode;
		// The tags list is kept as given, not copied; getTags hands out that same list.
		this.tags = tags;
	}

	public String getHeadline() {
		return headline;
	}

	public String getDate() {
		return date;
	}

	public String getId() {
		return id;
	}

	public boolean isAlert() {
		return alert;
	}

	public String getProviderCode() {
		return providerCode;
	}

	public List<String> getTags() {
		return tags;
	}

	/**
	 * The article is fetched by the headline's id, so a headline without one has no article.
	 */
	public boolean hasArticle() {
		// An empty id counts as none, as does null.
		return id != null && id.length() > 0;
	}

	public String toString() {
		// The alert mark appears only for alerts: id 7, provider X, level 2, alert, text Y gives
		// "7 [X, level 2, alert] Y".
		return id + " [" + providerCode + ", level " + level + (alert ? ", alert" : "") + "] " + headline;
	}
}
