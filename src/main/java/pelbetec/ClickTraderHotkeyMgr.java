package pelbetec;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ladder's mouse hotkeys: the action a click on a column's cells performs (on the bid sizes a
 * buy, on the ask sizes a sell), as the ladder binds them.
 */
public class ClickTraderHotkeyMgr extends HotkeyMgr {
    /**
     * Concurrent, so bindings can change while clicks are looked up; each column id holds one
     * action.
     */
    private final Map<Integer, HotkeyAction> clicks = new ConcurrentHashMap<Integer, HotkeyAction>();

    public void bindClick(int columnId, HotkeyAction action) {
        // Binding a column again replaces its earlier action.
        clicks.put(columnId, action);
    }

    /** the action a click over the column would perform, or null without a mouse over it */
    public HotkeyAction findAction(MouseEvent last, InputEvent event, int columnId) {
        // Only last decides here and event is not read; an unbound column also gives null.
        return last == null ? null : clicks.get(columnId);
    }
}
