package jalrotor.base;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import jtable.basic.TableColumnTips;

/**
 * What the account window's tables make of mouse events.
 */
public final class EventUtils {
    private EventUtils() {
    }

    /** A tool tip is shown while column tips are on and no mouse button is held (no drag of a column) */
    public static boolean acceptsTooltip(MouseEvent event) {
        // These are the extended masks that getModifiersEx reports; the older BUTTONn_MASK values
        // do not match them.
        int buttons = InputEvent.BUTTON1_DOWN_MASK | InputEvent.BUTTON2_DOWN_MASK | InputEvent.BUTTON3_DOWN_MASK;
        return TableColumnTips.enabled && (event.getModifiersEx() & buttons) == 0;
    }
}
