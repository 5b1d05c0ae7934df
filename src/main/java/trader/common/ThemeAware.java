package trader.common;

/**
 * A component that repaints itself when the look-and-feel theme changes.
 */
public interface ThemeAware {
    /**
     * Called once the theme has changed, so the component repaints in the new look.
     */
    void onThemeChanged();
}
