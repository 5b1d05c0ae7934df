package feature.calendars.content.data;

/**
 * A conference call of a calendar event: what it is, and the link that joins or replays it.
 */
public class ConferenceCall {

	private final String text;
	private final String link;

	/**
	 * Both parts are kept as given; nothing is checked.
	 */
	public ConferenceCall(String text, String link) {
		this.text = text;
		this.link = link;
	}

	public String getText() {
		return text;
	}

	public String getLink() {
		return link;
	}
}
