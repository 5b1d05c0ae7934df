package trader.workspace;

/**
 * A named arrangement of the trading windows that the user can switch to.
 */
public class Workspace {
    private final String name;

    public Workspace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
