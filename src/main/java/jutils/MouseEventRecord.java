package jutils;

import java.awt.event.MouseEvent;

/**
 * One mouse event the diagnostics count: its kind, time, and whether the user's action used it.
 */
public class MouseEventRecord {

    private final int id;
    private final long when;
    private final boolean handled;

    /**
     * Only the event's id and time are kept, not the event itself.
     */
    public MouseEventRecord(MouseEvent event, boolean handled) {
        // The id is one of the MouseEvent kinds, such as MOUSE_MOVED.
        this.id = event.getID();
        this.when = event.getWhen();
        this.handled = handled;
    }

    public int getId() {
        return id;
    }

    public long getWhen() {
        return when;
    }

    public boolean isHandled() {
        return handled;
    }
}
