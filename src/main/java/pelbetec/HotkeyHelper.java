package pelbetec;

import javax.swing.JFrame;
import javax.swing.JRootPane;

import jclient.ClientContext;

/**
 * Puts the main window's hotkey bindings on a window.
 */
public class HotkeyHelper {

    /**
     * The first call registers the window with the main hotkey manager; later calls put the
     * current bindings on it again.
     */
    public static void installHotkeys(JFrame wnd) {
        HotkeyMgr mgr = ClientContext.getInstance().getHotkeyManager();
        JRootPane root = wnd.getRootPane();
        // The root pane's own mark keeps it from joining the manager's components twice, which
        // would install each binding on it twice per refresh.
        if (root.getClientProperty(HotkeyHelper.class) == null) {
            root.putClientProperty(HotkeyHelper.class, Boolean.TRUE);
            mgr.register(root);
        } else {
            mgr.refresh();
        }
    }
}
