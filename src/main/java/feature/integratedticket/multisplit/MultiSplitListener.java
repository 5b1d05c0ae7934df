package feature.integratedticket.multisplit;

/**
 * Told when a part of a multi split pane is collapsed or expanded.
 */
public interface MultiSplitListener {
    /**
     * Called synchronously from showComponent or hideComponent, and only when visibility actually
     * changed.
     */
    void onSplitChanged(SplitEvent event);
}
