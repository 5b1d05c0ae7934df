package scanner;

import javax.swing.Timer;

import jclient.TablePage;
import jtable.basic.TableColumnList;

/** A page that shows the results of a market scan. */
public class ScannerPage extends TablePage implements SimulationRunner {
    /** the refresh of the results, in ms; 0 for none */
    private int refreshInterval;
    private Timer refresher;

    public ScannerPage(TableColumnList columns) {
        super(columns);
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public void setRefreshInterval(int interval) {
        refreshInterval = interval;
    }

    /** Refreshes the results from now on every refresh interval. */
    public synchronized void restart() {
        // The old timer is stopped and dropped first, so repeated restarts never leave two timers
        // repainting the table.
        if (refresher != null) {
            refresher.stop();
            refresher = null;
        }
        // An interval of 0 or less starts no timer, and the results are then not repainted on a
        // schedule.
        if (refreshInterval > 0) {
            refresher = new Timer(refreshInterval, e -> {
                if (getTable() != null) {
                    getTable().repaint();
                }
            });
            refresher.start();
        }
    }

    /** Goes back to the refresh interval a simulation kept. */
    @Override
    public void finish(int previousInterval) {
        setRefreshInterval(previousInterval);
        restart();
    }
}
