package cybezo.settings;

/**
 * A kind of action a chart window's toolbar can hold, named by the language key of its text; each
 * window runs it as its own action of that name.
 */
public class ChartAction {
    private final String name;
    /** a repeatable action may stand on the toolbar more than once */
    private final boolean repeatable;
    private boolean enabled = true;

    public ChartAction(String name) {
        // An action stands on the toolbar at most once unless made repeatable.
        this(name, false);
    }

    public ChartAction(String name, boolean repeatable) {
        this.name = name;
        this.repeatable = repeatable;
    }

    public boolean isRepeatable() {
        return repeatable;
    }

    /** a disabled action is not offered for the toolbar */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    /** kinds of the same name are the same, as a toolbar read back from the settings holds them */
    @Override
    public boolean equals(Object o) {
        // Only the name counts: two kinds differing only in repeatable or enabled are equal.
        return o instanceof ChartAction && ((ChartAction) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        // Hashes the name alone, so that it agrees with equals.
        return name.hashCode();
    }
}
