package feature.calendars.content;

/**
 * A renderer of calendar content; the calendar cell renderers are its kind for table cells.
 */
public interface ContentRenderer {
}
