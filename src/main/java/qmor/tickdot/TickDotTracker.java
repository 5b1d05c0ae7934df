/*
 * Keeps a peak value that rises at once and decays in 15-second windows, repainting the table
 * whenever the peak changes. The timer starts at construction.
 */
package qmor.tickdot;

import javax.swing.JTable;

import obtator.jutils.AppState;

public class TickDotTracker {

    private final JTable table;
    private static final long windowMillis = 15000L;
    private static final long holdMillis = 10000L;
    private long lastUpdate;
    private int peakValue;
    private int currentValue;

    public TickDotTracker(JTable table) {
        int guard = TickDotLocation.guard;
        this.table = table;
        this.lastUpdate = System.currentTimeMillis();
        if (AppState.counter != 0) {
            guard++;
            TickDotLocation.guard = guard;
        }
    }

    public int update(int value) {
        int guard = TickDotLocation.guard;
        long now = System.currentTimeMillis();
        long elapsed = now - lastUpdate;
        if (guard != 0) {
            return Long.compare(elapsed, 15000L);
        }
        boolean changed = false;
        // After the window has passed, the value gathered meanwhile becomes the new peak
        if (elapsed > 15000L) {
            if (peakValue != currentValue) {
                peakValue = currentValue;
                changed = true;
            }
            lastUpdate = now;
            currentValue = 0;
        } else if (elapsed > 5000L && value > currentValue) {
            currentValue = value;
        }
        if (value > peakValue) {
            peakValue = value;
            changed = true;
        }
        if (changed && table != null) {
            table.repaint();
        }
        return peakValue;
    }
}
