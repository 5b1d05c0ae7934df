package trader.quotedetails;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Instrument2;

/**
 * The state of one quote details tab: its contract, whether its table is frozen and whether its
 * window shows. Each change is told to the listeners as a ModelEvent of one of the types below.
 */
public class QuoteDetailsSettings {
    /** The contract changed */
    public static final int CONTRACT_CHANGED = 1;
    /** The table was frozen or thawed */
    public static final int FREEZE_CHANGED = 3;
    /** The window was shown; the table shows where the contract has data */
    public static final int SHOWN = 10;
    /** The window was hidden */
    public static final int HIDDEN = 11;

    /**
     * A listener may add or remove listeners during fireEvent; the loop walks the list as it stood
     * when the event fired.
     */
    private final List<PanelListener> listeners = new CopyOnWriteArrayList<PanelListener>();
    private Instrument2 contract;
    private boolean windowVisible;
    private boolean frozen;

    public void addListener(PanelListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PanelListener listener) {
        listeners.remove(listener);
    }

    public void fireEvent(int type) {
        // All listeners of one firing share the same event object.
        ModelEvent event = new ModelEvent(this, type);
        for (PanelListener listener : listeners)
            listener.onUpdate(event);
    }

    public Instrument2 getContract() {
        return contract;
    }

    public void setContract(Instrument2 contract) {
        // Fires even when the same contract is set again, unlike setFrozen and setWindowVisible.
        this.contract = contract;
        fireEvent(CONTRACT_CHANGED);
    }

    /** True only for the very instrument the tab shows */
    public boolean isCurrent(Instrument2 instrument) {
        // Compares by identity, so an equal but separate Instrument2 is not current.
        return instrument != null && instrument == contract;
    }

    /** The table shows once a contract is chosen */
    public boolean isTableVisible() {
        return !Instrument2.isUndefined(contract);
    }

    /** A frozen table keeps its rows as they are, without live updates */
    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        // Setting the value the settings already hold fires nothing.
        if (frozen == this.frozen)
            return;
        this.frozen = frozen;
        fireEvent(FREEZE_CHANGED);
    }

    public boolean isWindowVisible() {
        return windowVisible;
    }

    public void setWindowVisible(boolean visible) {
        if (visible == windowVisible)
            return;
        windowVisible = visible;
        fireEvent(visible ? SHOWN : HIDDEN);
    }

    /** Drops every listener; the tab is gone */
    public void destroy() {
        // Later fireEvent calls reach no one; the contract and flags keep their values.
        listeners.clear();
    }
}
