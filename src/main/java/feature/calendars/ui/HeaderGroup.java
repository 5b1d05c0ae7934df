package feature.calendars.ui;

/**
 * A title spanning neighbouring columns of a calendar table's header, such as the estimate and
 * the actual figure of one report.
 */
public class HeaderGroup {

    private final String title;
    private final int firstColumn;
    private final int lastColumn;

    public HeaderGroup(String title, int firstColumn, int lastColumn) {
        this.title = title;
        this.firstColumn = firstColumn;
        this.lastColumn = lastColumn;
    }

    public String getTitle() {
        return title;
    }

    boolean contains(int column) {
        // Both ends count: a group from 3 to 4 contains columns 3 and 4.
        return column >= firstColumn && column <= lastColumn;
    }
}
