/*
 * A Swing timer calls actionPerformed every PERIOD milliseconds to switch between red and the
 * item's colour at construction; stopBlinking stops the timer and restores that colour.
 */
package feature.bulletin;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.Timer;

/**
 * Blinks a menu item by switching its text colour every half second until stopped.
 */
public class BulletinBlinker implements ActionListener {
    private static final int PERIOD = 500;

    private final JMenuItem item;
    private final Color normal;
    private final Timer timer;
    private boolean lit;

    public BulletinBlinker(JMenuItem item) {
        this.item = item;
        this.normal = item.getForeground();
        this.timer = new Timer(PERIOD, this);
    }

    public void start() {
        timer.start();
    }

    public void stopBlinking() {
        timer.stop();
        // Clearing lit makes the next start turn red on its first tick, whichever phase the blink
        // stopped in.
        lit = false;
        item.setForeground(normal);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        lit = !lit;
        item.setForeground(lit ? Color.red : normal);
    }
}
