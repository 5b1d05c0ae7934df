package trader.common;

/**
 * A numbered place for one top-level trading window; its name is its index as text.
 */
public class DockSlot implements FrameHost, NodeIterator.Node {
    private final int index;
    private final String name;
    private jclient.TradeComponent window;

    public DockSlot(int index) {
        this.index = index;
        // The name is the index as text, e.g. slot 3 is named "3".
        this.name = String.valueOf(index);
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    /** the window placed in this slot, or null while the slot is free */
    public jclient.TradeComponent getComponent() {
        return window;
    }

    public void setWindow(jclient.TradeComponent window) {
        this.window = window;
    }

    @Override
    public String toString() {
        return "DockSlot " + name;
    }

    /**
     * Never null: NONE stands for holding no line.
     */
    private Object subscription = feature.subscription.SubscriptionSlot.NONE;

    /** the depth line the slot's window holds; none for most windows */
    public Object getSubscription() {
        return subscription;
    }

    /** Takes the line (none for null); the line held before is released. */
    public void setSubscription(Object subscription) {
        Object previous = this.subscription;
        // A null argument is stored as NONE, so the field stays non-null.
        this.subscription = subscription == null ? feature.subscription.SubscriptionSlot.NONE : subscription;
        // Released only when the line changes and the old one was a real line; setting the same
        // line again, or NONE over NONE, releases nothing.
        if (previous != this.subscription && previous != feature.subscription.SubscriptionSlot.NONE)
            jclient.ClientContext.getInstance().getMarketDataManager().getDeepSlotManager().release(previous);
    }

    /** whether no window is placed in this slot */
    public boolean isEmpty() {
        return window == null;
    }

    /** a window may be opened in this slot: it is free */
    public boolean canOpen() {
        // Free and openable are the same condition here.
        return isEmpty();
    }
}
