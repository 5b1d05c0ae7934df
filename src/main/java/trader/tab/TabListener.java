package trader.tab;

/**
 * Told when its tab becomes the active one.
 */
public interface TabListener {
    void onActivate();
}
