package veldaren;

/**
 * A button that can be shown pressed in independently of mouse presses.
 */
public interface PressableButton {

    /**
     * True while shown pressed, whatever the mouse is doing.
     */
    boolean isPressed();

    void setPressed(boolean pressed);
}
