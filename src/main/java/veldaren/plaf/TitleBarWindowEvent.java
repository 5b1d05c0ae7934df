package veldaren.plaf;

import java.awt.Window;
import java.awt.event.WindowEvent;

/**
 * A window event sent by the title bar that carries the modifiers of the click causing it.
 */
class TitleBarWindowEvent extends WindowEvent {
    private final int modifiers;

    TitleBarWindowEvent(Window source, int id, int modifiers, Window opposite) {
        super(source, id, opposite);
        this.modifiers = modifiers;
    }

    /**
     * WindowEvent has no modifiers of its own; these are the click's, as given to the constructor.
     */
    public int getModifiers() {
        return modifiers;
    }
}
