package cybezo.settings;

/**
 * A kind of action a chart window's toolbar can hold, named by the language key of its text; each
 * window runs it as its own action of that name.
 */
public class ChartAction {
    private final String name;

    public ChartAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
