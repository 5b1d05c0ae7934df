package trader.workspace.predefined;

/**
 * Main window with the overview layout's default sizes.
 */
public class OverviewWorkspace extends PredefinedMainWindow {
    public OverviewWorkspace() {
        // Drawn for the SIMPLE screen, 1024 by 768 at the origin.
        super(Screen.SIMPLE);
    }
}
