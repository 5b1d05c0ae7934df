package feature.calendars.content.data;

/**
 * The details of a calendar event: the text naming it and whether they give its date.
 */
public class DetailsLoadCallback {

	private final String text;
	private final DetailsState state;

	public DetailsLoadCallback(String text, DetailsState state) {
		this.text = text;
		this.state = state;
	}

	public String getText() {
		return text;
	}

	public DetailsState getState() {
		return state;
	}
}
