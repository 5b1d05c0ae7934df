package optionmodel;

/**
 * Told each time the top of book its provider gives has changed.
 */
public interface TopListener {
    /**
     * ModelSession passes itself as the provider.
     */
    public void onTopChanged(TopProvider top);
}
