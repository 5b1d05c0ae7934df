package talrenex.trigger;

import java.awt.event.ComponentListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

/**
 * Follows a window's moves, resizes, state and focus changes, e.g. to start or stop a trigger
 * while the window is shown.
 */
public interface WindowTrigger extends ComponentListener, WindowStateListener, WindowFocusListener {
}
