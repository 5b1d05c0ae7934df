package feature.integratedticket.multisplit;

/**
 * A divider of a multi split pane: where it stands, as a share (0..1) of the pane's height.
 */
public class SplitPart {
    private final MultiSplitPane pane;
    private double ratio;
    /**
     * Left unchanged when setRatio moves the divider.
     */
    private double initialRatio;

    SplitPart(MultiSplitPane pane, double ratio) {
        this.pane = pane;
        this.ratio = ratio;
        // Both ratios start at the value the pane gives.
        this.initialRatio = ratio;
    }

    public double getRatio() {
        return ratio;
    }

    /** Moves the divider; the pane lays its components out again. */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        // Only revalidates; the layout reads the new ratio on its next pass.
        pane.revalidate();
    }

    double getInitialRatio() {
        return initialRatio;
    }

    void setInitialRatio(double ratio) {
        this.initialRatio = ratio;
    }
}
