package trader.workspace.predefined;

/**
 * Main window with the news layout's default sizes.
 */
public class NewsWorkspace extends PredefinedMainWindow {
    public NewsWorkspace() {
        // Drawn for the SIMPLE screen, 1024 by 768 at the origin.
        super(Screen.SIMPLE);
    }
}
