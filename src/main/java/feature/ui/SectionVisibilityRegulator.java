package feature.ui;

/**
 * Shows or hides a section of a section list as the feature it belongs to is enabled or not.
 */
public class SectionVisibilityRegulator {
    private final CollapsibleSection section;
    /**
     * Starts enabled, so a regulator left untouched never hides its section.
     */
    private boolean featureEnabled = true;

    public SectionVisibilityRegulator(CollapsibleSection section) {
        this.section = section;
    }

    /**
     * The section is untouched until refresh is called.
     */
    public void setFeatureEnabled(boolean enabled) {
        featureEnabled = enabled;
    }

    /** whether the section may be shown: its feature is enabled */
    public boolean allowsSection() {
        return featureEnabled;
    }

    /** Hides the section while its feature is off; a visible section stays as it is otherwise. */
    public void refresh() {
        // This class never shows a section again once it is hidden.
        if (!allowsSection()) {
            section.setVisible(false);
        }
    }
}
