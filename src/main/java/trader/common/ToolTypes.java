package trader.common;

/**
 * The tools that tool tabs host.
 */
public final class ToolTypes {
    /**
     * "Optimizer" is the settings name of the yield optimizer tool.
     */
    public static final ToolType YIELD_OPTIMIZER = new ToolType("Optimizer");

    private ToolTypes() {
    }
}
