package feature.yieldoptimizer;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

/**
 * The toolbar's Yield Optimizer item: an optimizer tab in a window of its own; its panel installs
 * itself once the window shows.
 */
public class OptimizerWindowPage implements MainWindowPage {

    public void open(ClientContext2 frame) {
        final OptimizerTab tab = new OptimizerTab(new OptimizerContent());
        // the panel is the tab's view, in the middle of the window, where it takes the window's height
        tab.setTabHost(tab.getPanel());
        // The panel turns visible only in the window's callback, so it installs itself into a
        // window that is already showing. The new window's parent is the active frame.
        ClientContext.getInstance().getWindowManager().openWindow(
                ClientContext.getInstance().getWindowManager().getActiveFrame(), "Yield Optimizer Window", tab,
                () -> tab.setVisibleState(true), null);
    }

    /** The optimizer places orders: a restricted session may not use it. */
    public boolean isRestricted() {
        return ClientContext.getInstance().isRestricted();
    }
}
