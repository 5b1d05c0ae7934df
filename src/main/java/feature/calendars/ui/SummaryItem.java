package feature.calendars.ui;

/**
 * The one row a calendar list shows in place of its section headers when it only counted its
 * events: a title and a detail line telling how many there are.
 */
public class SummaryItem extends CalendarItem {
	private final CalendarTableView view;
	private final String title;
	private final String detail;

	public SummaryItem(CalendarTableView view, String title, String detail) {
		this.view = view;
		this.title = title;
		this.detail = detail;
	}

	public CalendarTableView getView() {
		return view;
	}

	public String getTitle() {
		return title;
	}

	public String getDetail() {
		return detail;
	}

	/**
	 * Never a section, even though it stands in place of the section headers.
	 */
	public boolean isSection() {
		return false;
	}

	/**
	 * Always null, so callers that look rows up by key must allow for it.
	 */
	public String getKey() {
		return null;
	}

	public boolean isActive() {
		return false;
	}
}
