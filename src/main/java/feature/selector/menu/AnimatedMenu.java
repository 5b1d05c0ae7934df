package feature.selector.menu;

import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import obtator.jutils.thread.ThreadMonitor;

/**
 * Menu drawn by MenuUI that closes by itself when it stays selected for a while: each change of
 * its selection toggles it active, and the hide timer closes it when it runs out while active.
 */
public class AnimatedMenu extends JMenu {
    private boolean active;
    private ThreadMonitor timer;

    public AnimatedMenu(String text) {
        super(text);
        setUI(new MenuUI());
        addChangeListener(new TimerStateListener(this));
    }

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

    /** the hide timer ran out while the menu was active: its popup is closed on the event thread */
    static void onTimerExpired(final AnimatedMenu menu) {
        SwingUtilities.invokeLater(() -> {
            menu.setPopupMenuVisible(false);
            menu.setSelected(false);
        });
    }
}
