package trader.workspace.predefined;

/**
 * Main window with the trading layout's default sizes.
 */
public class TradingWorkspace extends PredefinedMainWindow {
    public TradingWorkspace() {
        super(Screen.SIMPLE);
    }
}
