package jclient.status;

import java.awt.Color;

import javax.swing.JLabel;

import rallero.AllServiceStatus;

/**
 * The status bar's mark for the data farms: green when all are connected, orange when some are
 * not, red when none is.
 */
public class DataIndicator extends JLabel {
    /**
     * Starts undefined, which shows a blank label.
     */
    private AllServiceStatus status = AllServiceStatus.UNDEFINED;

    public DataIndicator() {
        // A single space keeps the label's height while it is blank.
        super(" ");
    }

    public AllServiceStatus getStatus() {
        return status;
    }

    public void setStatus(AllServiceStatus status) {
        this.status = status;
        // The status must not be null, because the switch throws on null.
        switch (status) {
        case ALL_GOOD:
            setForeground(new Color(0, 128, 0));
            setText("Data");
            break;
        case SOME_DISCONNECTED:
            setForeground(Color.ORANGE.darker());
            setText("Data");
            break;
        case ALL_DISCONNECTED:
            setForeground(Color.RED);
            setText("Data");
            break;
        default:
            // Any other status blanks the text but keeps the last colour.
            setText(" ");
        }
    }
}
