package trader.workspace;

import belvalio.WindowsSettings;

/**
 * A named arrangement of the trading windows that the user can switch to.
 */
public class Workspace {
    private final String name;
    private final WindowsSettings windowsSettings;
    private String title;

    public Workspace(String name) {
        this(name, new WindowsSettings());
    }

    public Workspace(String name, WindowsSettings windowsSettings) {
        this.name = name;
        this.windowsSettings = windowsSettings;
        // The title starts as the name until setTitle replaces it.
        this.title = name;
    }

    public String getName() {
        return name;
    }

    public WindowsSettings getWindowsSettings() {
        return windowsSettings;
    }

    /** The title shown to the user; the name until a bundle gives another */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Gives the name, not the title shown to the user.
        return name;
    }

    /** The trader settings the workspace's windows are laid out with: the session's. */
    public belvalio.TraderSettings getLayoutSettings() {
        // Read from the client context on each call; the workspace holds no settings of its own
        // here.
        return jclient.ClientContext.getInstance().getSettings().getTraderSettings();
    }

    /**
     * One updater per workspace, made with it.
     */
    private final LayoutUpdater layoutUpdater = new LayoutUpdater();

    /** Applies rebuilds to the layouts of the workspace's pages. */
    public LayoutUpdater getLayoutUpdater() {
        return layoutUpdater;
    }

    private final OrderEntry orderEntry = new OrderEntry();

    /** The workspace's order entry: its copy orders, and whether its window is open. */
    public OrderEntry getOrderEntry() {
        return orderEntry;
    }

    public static class OrderEntry {
        private final feature.customerpanel.CopyOrders copyOrders = new feature.customerpanel.CopyOrders();
        private boolean open;

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public feature.customerpanel.CopyOrders getCopyOrders() {
            return copyOrders;
        }

        /** the order entry holds a copy order of the contract */
        public boolean hasContract(jclient.Instrument2 contract) {
            return copyOrders.hasOrderFor(contract);
        }
    }

    /** Hands toolbar events to the main window's toolbar. */
    public jtoolbar.ToolbarEventHandler getToolbarHandler() {
        // The main frame is looked up at each event, so a frame made after the handler is still
        // reached; with no frame or toolbar the event is dropped.
        return event -> {
            jclient.ClientContext2 frame = jclient.ClientContext.getMainFrame();
            if (frame != null && frame.getJtsToolbar() != null) {
                frame.getJtsToolbar().handle(event);
            }
        };
    }
}
