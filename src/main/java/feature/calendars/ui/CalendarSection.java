package feature.calendars.ui;

/**
 * The header row of a section of a calendar list; the events after it belong to it.
 */
public class CalendarSection extends CalendarItem {
	private final CalendarSectionType sectionType;

	public CalendarSection(CalendarSectionType sectionType) {
		this.sectionType = sectionType;
	}

	public CalendarSectionType getSectionType() {
		return sectionType;
	}

	public boolean isSection() {
		return true;
	}

	/**
	 * A header names no entry, so it has no key and is never active.
	 */
	public String getKey() {
		return null;
	}

	public boolean isActive() {
		return false;
	}
}
