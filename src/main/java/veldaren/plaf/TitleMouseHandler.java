package veldaren.plaf;

import java.awt.Component;
import java.awt.event.MouseEvent;

/**
 * Receives the mouse events of a title bar and the component under the mouse.
 */
public interface TitleMouseHandler {
    /**
     * Receives every title-bar event; mouseOutside is passed with each one.
     */
    void onMouseEvent(MouseEvent event, boolean mouseOutside, Component component);
}
