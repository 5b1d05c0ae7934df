package veldaren.plaf;

/**
 * A window that can be anchored (the title bar then shows the anchor variants of its minimize
 * and close icons); also holds the control flag the look-and-feel delegates read, false being
 * the normal path.
 */
public interface Flags {
    /**
     * As an interface field, this is a constant shared by every implementation.
     */
    boolean altPath = false;

    boolean isAnchored();

    /** the panel above the window's content holding its contract editor; none by default */
    default javax.swing.JComponent getEditorPanel() {
        return null;
    }

    /** puts the panel above the window's content, null removing it; a window without that slot refuses */
    default void setEditorPanel(javax.swing.JComponent panel) {
        // Windows without an editor panel slot keep this default and throw.
        throw new UnsupportedOperationException("no editor panel in " + this);
    }

    /** the panel holding the window's content; none by default */
    default javax.swing.JComponent getContentPanel() {
        return null;
    }
}
