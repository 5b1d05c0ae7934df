/*
 * Predefined main window for the SIMPLE screen, with the base layout unchanged.
 */
package trader.workspace.predefined;

public class SimpleMainWindow extends PredefinedMainWindow {
    private static final Screen state = Screen.SIMPLE;

    public SimpleMainWindow() {
        super(state);
    }
}
