package feature.selector.menu;

import java.awt.Color;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import obtator.jutils.thread.ThreadMonitor;

/**
 * Menu whose title MenuUI fills with a highlight colour until the user has had it open for a
 * while: opening and closing the menu each toggle it active, and when the hide timer runs out
 * while it is active the highlight is taken away.
 */
public class AnimatedMenu extends JMenu {
    private boolean active;
    private ThreadMonitor timer;

    public AnimatedMenu(String text, Color highlight) {
        super(text);
        // The UI is set before the first paint, so the title shows the highlight from the start.
        MenuUI ui = new MenuUI();
        ui.setColor(highlight);
        setUI(ui);
        // One listener serves opening and closing alike, since each of them toggles the active
        // state.
        final TimerStateListener timerListener = new TimerStateListener(this);
        addMenuListener(new MenuListener() {
            public void menuSelected(MenuEvent e) {
                timerListener.stateChanged(new ChangeEvent(AnimatedMenu.this));
            }

            public void menuDeselected(MenuEvent e) {
                timerListener.stateChanged(new ChangeEvent(AnimatedMenu.this));
            }

            public void menuCanceled(MenuEvent e) {
                // a cancelled menu is also deselected, which toggles it
            }
        });
    }

    /**
     * The active flag and the timer are kept here and changed only through these static accessors.
     */
    static boolean isActive(AnimatedMenu menu) {
        return menu.active;
    }

    static void setActive(AnimatedMenu menu, boolean active) {
        menu.active = active;
    }

    static ThreadMonitor getTimer(AnimatedMenu menu) {
        return menu.timer;
    }

    static void setTimer(AnimatedMenu menu, ThreadMonitor timer) {
        menu.timer = timer;
    }

    /** the hide timer ran out while the menu was open: the highlight goes, on the event thread */
    static void onTimerExpired(AnimatedMenu menu) {
        // A null colour takes the highlight off; it is posted because the timer does not run on
        // the event thread.
        SwingUtilities.invokeLater(new ColorApplyTask(menu, null));
    }
}
