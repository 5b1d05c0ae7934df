package jclient;

/**
 * What the main window shows beside its tables.
 */
public class MainWindowOptions {
    /**
     * Shown by default, as is the view option; lines only and all filter start off.
     */
    private boolean showServiceStatus = true;

    /** whether the status bar shows the state of the data farms */
    public boolean showServiceStatus() {
        return showServiceStatus;
    }

    public void setShowServiceStatus(boolean show) {
        showServiceStatus = show;
    }

    private boolean linesOnly;

    /** whether stacked cells show their rows with the separator lines alone, not padded to a text line */
    public boolean isLinesOnly() {
        return linesOnly;
    }

    public void setLinesOnly(boolean linesOnly) {
        this.linesOnly = linesOnly;
    }

    private boolean optionVisible = true;

    /** whether the window shows its view option */
    public boolean isOptionVisible() {
        return optionVisible;
    }

    public void setOptionVisible(boolean visible) {
        optionVisible = visible;
    }

    private boolean allFilter;

    /** whether the window's pages show all their rows rather than the filtered ones */
    public boolean isAllFilter() {
        return allFilter;
    }

    public void setAllFilter(boolean all) {
        allFilter = all;
    }
}
