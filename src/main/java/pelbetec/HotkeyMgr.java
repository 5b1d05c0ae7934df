package pelbetec;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.KeyStroke;

import jclient.ClientContext;
import jclient.ClientContext2;

/**
 * Key bindings of hotkey commands for one scope, and their execution on the main window.
 */
public class HotkeyMgr {
    private final Map bindings = new HashMap();

    public void bind(KeyStroke key, HotkeyAction action) {
        bindings.put(key, action);
    }

    public HotkeyAction findAction(KeyEvent e) {
        return (HotkeyAction) bindings.get(KeyStroke.getKeyStrokeForEvent(e));
    }

    /** The first key bound to a command of the given class, or null. */
    public KeyStroke getKeyStroke(Class actionClass) {
        for (Map.Entry entry : (Iterable<Map.Entry>) bindings.entrySet()) {
            if (actionClass.isInstance(entry.getValue())) {
                return (KeyStroke) entry.getKey();
            }
        }
        return null;
    }

    private ClientContext context;

    /** Binds the manager to the client; the window keys then include the main window's. */
    public void init(ClientContext context) {
        this.context = context;
        refresh();
    }

    /** Takes the main window's bindings for the keys this manager leaves free. */
    public void refresh() {
        HotkeyMgr main = context != null ? context.getHotkeyManager() : null;
        if (main == null || main == this) {
            return;
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) main.bindings.entrySet()) {
            if (!bindings.containsKey(entry.getKey())) {
                bindings.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void execute(HotkeyAction action) {
        action.perform((ClientContext2) ClientContext.getInstance().getMainFrame());
    }

    /** Runs the command bound to the key of the event; false when none is bound. */
    public boolean processEvent(KeyEvent e) {
        HotkeyAction action = findAction(e);
        if (action == null) {
            return false;
        }
        execute(action);
        return true;
    }
}
