package belvalio;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The saved state of an option trader page: whether its check box (the page's toggle, following
 * the option group) and its menu's check item are on. Its listeners hear each change.
 */
public class OptionTraderContent extends AbstractContent implements trader.common.EventSource {
    private boolean checkBoxSelected;
    private boolean menuItemSelected;
    /**
     * Copy-on-write, so a listener may remove itself while fireChanged runs.
     */
    private final transient List<IContentListener> listeners = new CopyOnWriteArrayList<IContentListener>();

    public boolean isCheckBoxSelected() {
        return checkBoxSelected;
    }

    public void setCheckBoxSelected(boolean selected) {
        checkBoxSelected = selected;
        // Fires on every set, even when the value stays the same.
        fireChanged();
    }

    public boolean isMenuItemSelected() {
        return menuItemSelected;
    }

    public void setMenuItemSelected(boolean selected) {
        menuItemSelected = selected;
        fireChanged();
    }

    public void addContentListener(IContentListener listener) {
        listeners.add(listener);
    }

    public void removeContentListener(IContentListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        for (IContentListener listener : listeners) {
            listener.contentChanged();
        }
    }

    public void detach(Object view) {
        // Drops every listener, whatever the view, so later changes notify no one.
        listeners.clear();
    }

    public void clear() {
        checkBoxSelected = false;
        menuItemSelected = false;
        // One notice covers both flags.
        fireChanged();
    }
}
