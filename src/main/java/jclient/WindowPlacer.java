package jclient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * A window placed with its group: it takes bounds as a whole. adjustLocation moves a window off
 * the place of another showing window of its class, so two do not hide each other.
 */
public interface WindowPlacer {
    /**
     * This many pixels are moved right and down per step.
     */
    int CASCADE_STEP = 20;

    void setBounds(Rectangle bounds);

    static void adjustLocation(Window win) {
        Point p = win.getLocation();
        boolean moved = true;
        // The loop repeats until a full pass moves nothing, since one step can land on another
        // window's place. With others at (100,100) and (120,120), a new window at (100,100) ends
        // at (140,140).
        while (moved) {
            moved = false;
            for (Window other : Window.getWindows()) {
                if (other != win && other.isShowing() && other.getClass() == win.getClass()
                        && other.getLocation().equals(p)) {
                    p.translate(CASCADE_STEP, CASCADE_STEP);
                    moved = true;
                }
            }
        }
        win.setLocation(p);
    }
}
