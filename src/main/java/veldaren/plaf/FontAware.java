package veldaren.plaf;

/**
 * A title bar component that follows the larger-font setting.
 */
public interface FontAware {
    /**
     * true asks for the larger font, false for the normal one.
     */
    void updateFontSize(boolean larger);
}
