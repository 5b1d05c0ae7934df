package portfolio.view;

/**
 * Switch of the view selection's loops; off, so every loop runs to its end.
 */
class ViewFlags {
    /**
     * Not final, so code in this package can switch it.
     */
    static boolean guard = false;
}
