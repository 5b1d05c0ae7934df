package trader.common.ui;

/**
 * Told when an expandable component is expanded or collapsed.
 */
public interface ExpansionListener {
    /**
     * The source is passed so that one listener can serve several components.
     */
    void expansionChanged(Expandable source);
}
