package pelbetec.selection;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.common.hotkey.HotkeyCommand;

/**
 * The selection of a window of several tables: the rows selected in whichever of its tables is
 * active, told to the window's group registries and button panels (which enable their buttons on
 * it), and offered to hotkeys through its selection source.
 */
public class SelectionManager extends TableSelectionController {
    /**
     * Copy-on-write, so the list can be changed while listeners are being walked.
     */
    private final List<SelectionListener> receivers = new CopyOnWriteArrayList<SelectionListener>();
    /**
     * Hands out this manager itself as the provider.
     */
    private final SelectionSource source = new SelectionSource() {
        public SelectionProvider getSelectionProvider() {
            return SelectionManager.this;
        }
    };

    public SelectionManager(HotkeyCommand hotkey, Context context) {
        super(hotkey, context);
    }

    public void addGroupRegistry(SelectionListener registry) {
        add(registry);
    }

    public void removeGroupRegistry(SelectionListener registry) {
        remove(registry);
    }

    public void addButtonPanel(SelectionListener panel) {
        add(panel);
    }

    public void removeButtonPanel(SelectionListener panel) {
        remove(panel);
    }

    public SelectionSource getSelectionSource() {
        return source;
    }

    private void add(SelectionListener listener) {
        // A listener registered as both a group registry and a button panel is added only once.
        if (!receivers.contains(listener)) {
            receivers.add(listener);
            addListener(listener);
        }
    }

    private void remove(SelectionListener listener) {
        // Removal goes on to the controller even when the listener was never in the list.
        receivers.remove(listener);
        removeListener(listener);
    }
}
