package feature.integratedticket.multisplit;

/**
 * A part of a split pane collapsed or expanded: the part whose divider moved, and the index of
 * the component (0 before the divider, 1 after it) that was collapsed or shown again.
 */
public class SplitEvent {
    private final MultiSplitPane source;
    private final SplitPart part;
    private final int index;
    private final boolean collapsed;

    public SplitEvent(MultiSplitPane source, SplitPart part, int index, boolean collapsed) {
        this.source = source;
        this.part = part;
        this.index = index;
        this.collapsed = collapsed;
    }

    public MultiSplitPane getSource() {
        return source;
    }

    public SplitPart getPart() {
        return part;
    }

    /**
     * 0 when the pane's first component changed, otherwise 1; the part is then the divider above
     * that component.
     */
    public int getIndex() {
        return index;
    }

    /**
     * True when hidden, false when shown again.
     */
    public boolean isCollapsed() {
        return collapsed;
    }
}
