package trader.common.hotkey;

import javax.swing.JComponent;

import pelbetec.HotkeyMgr;

/**
 * The hotkeys a component brings: the keys of its manager, which work while the component's
 * window is active.
 */
public class HotkeySet {
    /**
     * Fixed at construction; every component installed shares this manager.
     */
    private final HotkeyMgr manager;

    public HotkeySet(HotkeyMgr manager) {
        this.manager = manager;
    }

    public HotkeyMgr getManager() {
        return manager;
    }

    /** the keys work in the component's window from now on */
    public void install(JComponent component) {
        // From now on the manager's keys work while the component's window is active.
        manager.register(component);
    }
}
