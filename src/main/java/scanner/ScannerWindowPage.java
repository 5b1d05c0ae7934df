package scanner;

import belvalio.ScannerContent;

import jclient.ClientContext2;
import jclient.page.MainWindowPage;

import trader.tab.DockPosition;

/**
 * What the toolbar's Market Scanner item opens: a market scanner tab, in a window of its own, on
 * a new scan.
 */
public class ScannerWindowPage implements MainWindowPage {

    /**
     * The frame is not used: each opening starts on new, empty scanner content.
     */
    public void open(ClientContext2 frame) {
        open(new ScannerContent());
    }

    /** Scans are market data, which every session may see; the scanner says when it is not available. */
    public boolean isRestricted() {
        return false;
    }

    /** opens a scanner tab on the content in a window of its own; it asks for the scan parameters once it shows */
    public static ScannerTabable open(Object content) {
        // The content must be a ScannerContent, or the cast throws ClassCastException.
        ScannerTabable tabable = new ScannerTabable((ScannerContent) content, false);
        tabable.getTabHost().add(tabable, DockPosition.TAB);
        return tabable;
    }
}
