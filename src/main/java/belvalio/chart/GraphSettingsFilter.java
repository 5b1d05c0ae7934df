package belvalio.chart;

/**
 * Filter for TwsGraphSettings objects
 */
public interface GraphSettingsFilter {
    boolean matches(TwsGraphSettings settings);

    /**
     * Text to report when no more settings match; it may be null.
     */
    String getMessage();
}
