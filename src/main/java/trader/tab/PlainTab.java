package trader.tab;

import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import belvalio.AbstractContent;

import trader.action.TaskHandle;
import trader.common.EventSource;
import trader.common.TabLayout;

/**
 * A tab with no menu bar, tool bar, events or tab layout of its own: one of several, not the main
 * window's, kept with the workspace and never busy; its tasks run later on the event queue.
 */
public abstract class PlainTab extends Tab {

    protected PlainTab(AbstractContent content) {
        super(content);
    }

    public EventSource getEventSource() {
        // Returns null: the tab has no event source. Like the menu bar, tool bar and layout below,
        // callers get null.
        return null;
    }

    public JMenuBar createMenuBar() {
        return null;
    }

    public JToolBar createToolBar() {
        return null;
    }

    /** There is no menu bar to show or hide. */
    public void setMenuVisible(boolean b) {
    }

    public boolean isMain() {
        return false;
    }

    public TabLayout getLayout() {
        return null;
    }

    public boolean isSaveable() {
        return true;
    }

    public boolean isSingleton() {
        return false;
    }

    public boolean isBusy() {
        return false;
    }

    public boolean isPrintable() {
        return false;
    }

    public TaskHandle scheduleTask(Runnable runnable) {
        // A task never runs at once; it is queued to run later.
        return TaskHandle.runLater(runnable);
    }
}
