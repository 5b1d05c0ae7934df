package feature.configure.data_holders.layout;

/**
 * Names of the predefined layouts.
 */
public final class LayoutNames {
    /**
     * A layout name, not a language key; the marker keeps it out of translation.
     */
    public static final String RAPID_LAYOUT = "Rapid"; //$NON-NLS-1$

    private LayoutNames() {
    }
}
