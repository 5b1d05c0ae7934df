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
