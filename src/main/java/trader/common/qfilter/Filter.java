package trader.common.qfilter;

/**
 * What a quick filter holds: the text typed and the column it looks in (-1 for every column).
 */
public class Filter {
    private final String text;
    /**
     * -1 stands for every column. Any other value is passed through from
     * QuickFilterPanel.setFilterIndex unchecked.
     */
    private final int columnIndex;

    public Filter(String text, int columnIndex) {
        // Text that comes from QuickFilterPanel is already trimmed, so it has no leading or
        // trailing spaces.
        this.text = text;
        this.columnIndex = columnIndex;
    }

    public String getText() {
        return text;
    }

    public int getColumnIndex() {
        return columnIndex;
    }
}
