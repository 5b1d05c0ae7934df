package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import jclient.ClientContext;

/**
 * Key bindings of hotkey commands for one scope, and their execution on the main window.
 */
public class HotkeyMgr {
    /**
     * KeyStroke to HotkeyAction, raw-typed.
     */
    private final Map bindings = new HashMap();
    private final List components = new ArrayList();
    private transient ClientContext context;

    /** Binds the manager to the client; the window keys then include the main window's. */
    public void init(ClientContext context) {
        this.context = context;
        refresh();
    }

    /** The component's window runs the bound commands from now on, also for keys bound later. */
    public void register(JComponent component) {
        components.add(component);
        install(component);
    }

    /** The component no longer runs the bound commands. */
    public void unregister(JComponent component) {
        components.remove(component);
        // Only the keys bound now are removed from the component.
        for (Map.Entry entry : (Iterable<Map.Entry>) bindings.entrySet()) {
            component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove((KeyStroke) entry.getKey());
            // The action map is keyed by the HotkeyAction itself.
            component.getActionMap().remove(entry.getValue());
        }
    }

    /** Takes the main window's bindings for the keys this manager leaves free, and puts the
     *  bindings on every registered component again. */
    public void refresh() {
        HotkeyMgr main = context != null ? context.getHotkeyManager() : null;
        // A manager never copies from itself. Before init it copies nothing.
        if (main != null && main != this) {
            for (Map.Entry entry : (Iterable<Map.Entry>) main.bindings.entrySet()) {
                // This manager's own binding for a key wins over the main window's. Copied entries
                // stay even after the main window drops them.
                if (!bindings.containsKey(entry.getKey())) {
                    bindings.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Reinstalling puts a new action map entry over the old one for each bound command.
        for (JComponent component : (List<JComponent>) components) {
            install(component);
        }
    }

    private void install(JComponent component) {
        for (Map.Entry entry : (Iterable<Map.Entry>) bindings.entrySet()) {
            final HotkeyAction action = (HotkeyAction) entry.getValue();
            component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put((KeyStroke) entry.getKey(), action);
            component.getActionMap().put(action, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    // The command always runs on the main frame, not on the component's window.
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
        // The map is a HashMap, so when several keys bind the class, which one counts as first is
        // not defined.
        for (Map.Entry entry : (Iterable<Map.Entry>) bindings.entrySet()) {
            if (actionClass.isInstance(entry.getValue())) {
                return (KeyStroke) entry.getKey();
            }
        }
        return null;
    }

    public void execute(HotkeyAction action) {
        // Before init, the client singleton's main frame is used.
        ClientContext ctx = context != null ? context : ClientContext.getInstance();
        action.perform(ctx.getMainFrame());
    }

    /** Runs the command picked from the control (a menu item, a button). */
    public void execute(HotkeyAction action, java.awt.Component source) {
        // Going through perform with the control sets it as the picked control while the command
        // runs.
        action.perform(getClient(), source);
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

    /** the window the manager holds the keys of, given by the manager itself: no setting */
    private transient trader.configuration.data.HotkeyScope scope;

    public HotkeyMgr() {
    }

    /** A manager for the scope's keys: the scope's defaults first, then the user's own. */
    public HotkeyMgr(trader.configuration.data.HotkeyScope scope) {
        this.scope = scope;
        // The default hotkeys go in first. A custom hotkey on the same key binds afterwards and
        // replaces the default's command. Subclass overrides run here before the subclass's own
        // field initializers.
        addDefaultHotkeys();
        addCustomHotkeys();
    }

    public trader.configuration.data.HotkeyScope getScope() {
        return scope;
    }

    /** The keys the scope comes with; a manager without a scope of its own has none. */
    public void addDefaultHotkeys() {
    }

    /** The keys the user added for the scope; none unless the scope keeps any. */
    public void addCustomHotkeys() {
    }

    /** Adds the hotkey to the manager's hotkeys: its key, or its mouse button, runs its command. */
    public void addHotkey(Hotkey hotkey) {
        // This goes through the list's add, which binds the key and reinstalls on the components.
        hotkeys.add(hotkey);
    }

    private void bindHotkey(Hotkey hotkey) {
        if (hotkey.isMouse()) {
            mouseBindings.put(mouseKey(hotkey.getButton(), hotkey.getModifiers()), hotkey.getAction());
        } else {
            bind(hotkey.getKeyStroke(), hotkey.getAction());
        }
    }

    private void unbindHotkey(Hotkey hotkey) {
        if (hotkey.isMouse()) {
            mouseBindings.remove(mouseKey(hotkey.getButton(), hotkey.getModifiers()));
        } else {
            unbind(hotkey.getKeyStroke());
        }
    }

    /** mouse hotkeys: the command run on the clicked order, by the button and modifier keys of the click */
    private final Map mouseBindings = new HashMap();

    private static final int KEY_MODIFIERS = java.awt.event.InputEvent.SHIFT_DOWN_MASK
            | java.awt.event.InputEvent.CTRL_DOWN_MASK | java.awt.event.InputEvent.ALT_DOWN_MASK
            | java.awt.event.InputEvent.META_DOWN_MASK;

    private static Integer mouseKey(int button, int modifiers) {
        // The button goes above the modifier bits. For example, button 3 with Ctrl held
        // (CTRL_DOWN_MASK 0x80) gives 0x30080. All four masks stay below 0x10000, so buttons never
        // collide.
        return Integer.valueOf(button * 0x10000 + (modifiers & KEY_MODIFIERS));
    }

    /**
     * The handling of the click by the mouse hotkey bound to its button and modifier keys, or null: the main
     * window page's handling, except that the clicked order goes to the hotkey's command.
     */
    public trader.common.hotkey.HotkeyCommand findMouseHandler(HotkeyMouseEvent event) {
        java.awt.event.MouseEvent e = event.getEvent();
        // mouseKey drops the button-down masks from getModifiersEx, so the lookup matches the
        // modifiers as they were stored.
        final HotkeyAction action = (HotkeyAction) mouseBindings.get(mouseKey(e.getButton(), e.getModifiersEx()));
        if (action == null) {
            return null;
        }
        final trader.common.hotkey.HotkeyCommand page = getClient().getHotkeys().getCommand();
        return new trader.common.hotkey.HotkeyHandler(() -> null, page.getContext()) {
            public void handle(jclient.Cell cell) {
                // What happens to the clicked order is left to the command's click handler, which
                // opens it by default.
                action.getClickHandler().execute(this, cell);
            }
        };
    }

    /** the hotkeys added to this manager; adding, replacing or removing one binds or frees its key */
    private final List hotkeys = new java.util.AbstractList() {
        private final List list = new ArrayList();

        public Object get(int index) {
            return list.get(index);
        }

        public int size() {
            return list.size();
        }

        public void add(int index, Object hotkey) {
            // The list changes before the binding, so a later unbind sees this hotkey as held.
            list.add(index, hotkey);
            bindHotkey((Hotkey) hotkey);
            refresh();
        }

        public Object set(int index, Object hotkey) {
            // The list is updated before unbinding the old key. If the new hotkey has the same
            // key, unbind finds it and binds it again.
            Hotkey old = (Hotkey) list.set(index, hotkey);
            unbindHotkey(old);
            bindHotkey((Hotkey) hotkey);
            refresh();
            return old;
        }

        public Object remove(int index) {
            // The hotkey is removed from the list first, so unbind does not re-find it and keep
            // its key bound.
            Hotkey old = (Hotkey) list.remove(index);
            unbindHotkey(old);
            return old;
        }
    };

    /** the key no longer runs a command, in the manager and on its components, unless a listed hotkey still holds it */
    private void unbind(KeyStroke key) {
        bindings.remove(key);
        for (JComponent component : (List<JComponent>) components) {
            component.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).remove(key);
        }
        // Any other listed hotkey with this key binds it again. When several hold the key, the
        // last one in list order wins.
        for (Object held : hotkeys) {
            if (key.equals(((Hotkey) held).getKeyStroke())) {
                bind(key, ((Hotkey) held).getAction());
                refresh();
            }
        }
    }

    public List getHotkeys() {
        return hotkeys;
    }

    /** The commands a key may be added for in the hotkey editor: by default those of the manager's hotkeys. */
    public List getCommands() {
        List commands = new ArrayList();
        List classes = new ArrayList();
        for (Object hotkey : hotkeys) {
            // Only one command is offered per action class: the instance from that class's first
            // hotkey.
            if (!classes.contains(((Hotkey) hotkey).getAction().getClass())) {
                classes.add(((Hotkey) hotkey).getAction().getClass());
                commands.add(((Hotkey) hotkey).getAction());
            }
        }
        return commands;
    }

    /** the client whose windows the hotkeys act in */
    public ClientContext getClient() {
        return context != null ? context : ClientContext.getInstance();
    }

    /** Reads the scope's keys: the user's own ones. */
    public void loadSettings() {
        addCustomHotkeys();
    }

    /** Keeps the scope's keys: they are the hotkeys this manager holds, which the settings file writes. */
    public void saveSettings() {
        refresh();
    }

    public HotkeyAction findAction(HotkeyEvent e) {
        return findAction(e.getKeyEvent());
    }

    /** Runs the command bound to the key of the event; false when none is bound. */
    public boolean processEvent(HotkeyEvent e) {
        return processEvent(e.getKeyEvent());
    }
}
