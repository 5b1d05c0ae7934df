package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import jclient.ClientContext;
import jclient.ClientContext2;

/**
 * Key bindings of hotkey commands for one scope, and their execution on the main window.
 */
public class HotkeyMgr {
    private final Map bindings = new HashMap();
    private final transient List components = new CopyOnWriteArrayList();
    /** binds the window's components once the client context is up */
    public void init(ClientContext clientContext) {
        refresh();
    }

    /** the component runs the bound commands while its window has the focus */
    public void register(JComponent component) {
        components.add(component);
        install(component);
    }

    /** the registered components take the current bindings */
    public void refresh() {
        for (Object c : components) {
            install((JComponent) c);
        }
    }

    private void install(JComponent component) {
        for (Map.Entry entry : (Iterable<Map.Entry>) bindings.entrySet()) {
            final HotkeyAction action = (HotkeyAction) entry.getValue();
            component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke) entry.getKey(), action);
            component.getActionMap().put(action, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    execute(action);
                }
            });
        }
    }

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
