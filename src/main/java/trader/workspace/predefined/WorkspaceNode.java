package trader.workspace.predefined;

import java.awt.Rectangle;
import java.util.Iterator;

import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

/**
 * One view of a predefined workspace: the windows it lays out, drawn for the screen of its run
 * state, and how they are moved and scaled onto another screen.
 */
public abstract class WorkspaceNode {
    private final Screen runState;
    private WindowsSettings settings = new WindowsSettings();

    protected WorkspaceNode(final Screen runState) {
        this.runState = runState;
    }

    public Screen getRunState() {
        return runState;
    }

    public WindowsSettings getSettings() {
        return settings;
    }

    /** Starts the view's own windows over from an empty archive; subclasses add their windows. */
    public void configure() {
        // A fresh archive replaces the old one; a reference got earlier from getSettings still
        // points at the old one.
        settings = new WindowsSettings();
    }

    /** Lays the view's windows out into the given archive; subclasses add their windows. */
    public void applySettings(final WindowsSettings ws) {
        // Only the version is copied here; subclasses add the windows.
        ws.setVersion(settings.getVersion());
    }

    public abstract void rescaleFrom(Screen oldState, WindowsSettings ws);

    /** Moves the windows from the origin they were drawn at to the origin of the new screen. */
    public void convertFrom(final Screen newState, final WindowsSettings ws) {
        final Rectangle from = runState.getBounds();
        final Rectangle to = newState.getBounds();
        final Iterator<WindowConfiguration> iws = ws.visibleWindows();
        while (iws.hasNext()) {
            final WindowConfiguration wc = iws.next();
            // Only visible windows move, and sizes stay. Example: drawn at (0,0), new screen at
            // (1920,0): x 100 becomes 2020.
            wc.setX(wc.getX() - from.x + to.x);
            wc.setY(wc.getY() - from.y + to.y);
        }
    }

    /** Whether the screen is at least as large as the one the view was drawn for. */
    public boolean isCompatible(final Screen state) {
        final Rectangle drawn = runState.getBounds();
        final Rectangle screen = state.getBounds();
        // Compares sizes only; the origins play no part.
        return screen.width >= drawn.width && screen.height >= drawn.height;
    }

    /** The number of the view's windows that would not fit on the screen as drawn. */
    public int countChanges(final Screen state) {
        final Rectangle drawn = runState.getBounds();
        final Rectangle screen = state.getBounds();
        int count = 0;
        // Counts over this node's own settings, not an archive passed in.
        final Iterator<WindowConfiguration> iws = settings.visibleWindows();
        while (iws.hasNext()) {
            final WindowConfiguration wc = iws.next();
            final Rectangle r = new Rectangle(wc.getX() - drawn.x + screen.x, wc.getY() - drawn.y + screen.y,
                wc.getWidth(), wc.getHeight());
            // The whole window must lie inside: a window at x 900, 200 wide, on a 1024 wide screen
            // at the origin, ends at 1100 and counts.
            if (!screen.contains(r)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + runState;
    }
}
