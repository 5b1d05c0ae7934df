package trader.constrained;

import java.awt.Frame;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import feature.messages.MessageType;

import jclient.ClientContext;
import jclient.TradeComponent;

import belvalio.WindowGroup;

import trader.common.DockSlot;
import trader.common.factory.WindowConfigurer;

/**
 * Manages the windows of one kind: finds the slot an item opens in, by the option of the window's
 * constrained frame (a new window, or the one of the group already open), and keeps the restorer
 * that brings the kind's windows back from the window settings.
 */
public abstract class WindowManager {
    /**
     * Static and atomic, so slot numbers are unique across all managers and threads.
     */
    private static final java.util.concurrent.atomic.AtomicInteger slots = new java.util.concurrent.atomic.AtomicInteger();
    /**
     * Shared by all managers; registering a name again replaces the earlier restorer.
     */
    private static final Map<String, WindowConfigurer> restorers = new ConcurrentHashMap<String, WindowConfigurer>();
    /**
     * Set only by onVisibilityChanged; false until it is first called.
     */
    private boolean visible;

    /** Whether the window is of this manager's kind. */
    protected abstract boolean matches(TradeComponent client);

    public ClientContext getClientContext() {
        return ClientContext.getInstance();
    }

    /**
     * The slot to open in: the open window of the group when the option reuses it, else an empty
     * slot when the option allows a new window; null when the user cancelled the choice.
     */
    protected DockSlot findWindow(WindowGroup group, MessageType type) {
        TradeComponent open = findOpen(group);
        // A type that offers no choice reuses the open window; with none open the slot's window is
        // null.
        if (!(type instanceof ConstrainedFrame)) {
            return slotOf(open);
        }
        ConstrainedFrame frame = (ConstrainedFrame) type;
        // The user is asked only when a window of the group is open; otherwise the default option
        // applies.
        ConstrainedFrameOption option = open == null ? frame.getDefaultOption() : frame.chooseOption();
        if (option == null) {
            return null;
        }
        // A selectable option reuses the open window.
        if (open != null && frame.isSelectable(option)) {
            return slotOf(open);
        }
        // Otherwise a new slot when the option allows a new window or none is open, else the open
        // window.
        return frame.isAvailable(option) || open == null ? new DockSlot(slots.incrementAndGet()) : slotOf(open);
    }

    private static DockSlot slotOf(TradeComponent window) {
        DockSlot slot = new DockSlot(slots.incrementAndGet());
        slot.setWindow(window);
        return slot;
    }

    /** The shown window of this kind in the group, or null. */
    private TradeComponent findOpen(WindowGroup group) {
        // Frame.getFrames also lists frames already disposed, so isDisplayable skips closed
        // windows.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof TradeComponent && frame.isDisplayable() && matches((TradeComponent) frame)
                    && WindowGroup.of((TradeComponent) frame) == group) {
                return (TradeComponent) frame;
            }
        }
        return null;
    }

    /** Windows kept under the name in the window settings are brought back through the restorer. */
    protected void registerRestorer(String name, WindowConfigurer restorer) {
        restorers.put(name, restorer);
    }

    public static WindowConfigurer getRestorer(String name) {
        return restorers.get(name);
    }

    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
