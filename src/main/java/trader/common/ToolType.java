package trader.common;

/**
 * The kind of tool a tool tab hosts; its name is the tool's settings name.
 */
public class ToolType {
    private final String name;

    public ToolType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A ToolType shown in a list reads as its settings name.
     */
    public String toString() {
        return name;
    }
}
