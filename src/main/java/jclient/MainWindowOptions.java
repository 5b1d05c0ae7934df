package jclient;

/**
 * What the main window shows beside its tables.
 */
public class MainWindowOptions {
    private boolean showServiceStatus = true;

    /** whether the status bar shows the state of the data farms */
    public boolean showServiceStatus() {
        return showServiceStatus;
    }

    public void setShowServiceStatus(boolean show) {
        showServiceStatus = show;
    }
}
