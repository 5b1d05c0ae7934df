package trader.constrained;

import jclient.TradeComponent;

import belvalio.WindowGroup;

import jutils.Log;

import trader.common.NodeIterator;
import trader.common.Slot;
import trader.common.SlotList;
import trader.common.factory.SlotFactory;

/**
 * Base class for a slot pool of message windows.
 * <br>This class provides {@link #findSlot(WindowGroup, ConstrainedFrame)}; a concrete subclass decides which
 * <code>TradeComponent</code>s match.
 *
 * @see SlotFactory
 */
public abstract class ConstrainedSlotFactory extends SlotFactory {
    /**
     * The pool is created with room for 40 slots.
     */
    public ConstrainedSlotFactory() {
        super(new SlotList(40));
    }

    /**
     * Checks whether the given <code>TradeComponent</code> matches this slot factory.
     *
     * @param frame The frame to be checked.
     * @return <code>true</code> if the frame matches.
     */
    protected abstract boolean matches(TradeComponent frame);

    /**
     * Finds a slot for the given window group, or returns <code>null</code> if none is found.
     *
     * @param group The group of the window.
     * @param frame The frame that needs a slot.
     * @return The slot, or <code>null</code>.
     */
    protected Slot findSlot(WindowGroup group, ConstrainedFrame frame) {
        // The switch is read once, so a change made while a dialog is open does not alter this
        // lookup.
        boolean flag = disabled;
        Slot result = null;
        // A slot whose window has no group counts as the shared slot.
        Slot global = findGroupSlot(WindowGroup.GROUP_NONE);
        if (global == null) {
            // An existing slot of the same group is preferred to a new one.
            if (group.hasGroup()) {
                result = findGroupSlot(group);
            }
            // With the switch set, only a group slot is returned and the pool is never used.
            if (flag) {
                return result;
            }
            if (null == result) {
                result = getPool().acquire();
            }
            // A full pool yields null; this is logged and null is returned.
            if (result == null) {
                Log.error("Error: no available slots for " + frame.getTitleTag());
            }
        } else {
            if (group.hasGroup()) {
                result = findGroupSlot(group);
            }
            if (flag) {
                return result;
            }
            if (null == result) {
                // a shared slot exists: the user's option decides between a new slot and the shared one
                ConstrainedFrameOption option = frame.chooseOption();
                if (frame.isAvailable(option)) {
                    result = getPool().acquire();
                    if (result == null) {
                        Log.error("Error: no available slots for " + frame.getTitleTag());
                    }
                    // Returns at once, so a full pool gives null here even when the shared slot
                    // exists.
                    return result;
                }
                // When neither check accepts the option, the result stays null.
                if (frame.isSelectable(option)) {
                    result = global;
                }
            }
        }
        return result;
    }

    /**
     * Finds a slot whose window belongs to the given group and matches this factory.
     *
     * @param group The group to be searched.
     * @return The slot with the given group, or <code>null</code> if such a slot does not exist.
     */
    public Slot findGroupSlot(WindowGroup group) {
        Slot result = null;
        NodeIterator iterator = getPool().iterator();
        while (iterator.hasNext()) {
            Slot candidate = (Slot) iterator.next();
            TradeComponent window = candidate.getComponent();
            // A window whose group equals the requested one is kept only if this factory also
            // matches it.
            boolean found = WindowGroup.of(window).equals(group);
            // With the switch set, the group match alone decides.
            if (!disabled) {
                if (found) {
                    found = matches(window);
                } else if (!found) {
                    continue;
                }
            }
            if (found) {
                result = candidate;
                break;
            }
        }
        return result;
    }

    public static boolean disabled;
}
