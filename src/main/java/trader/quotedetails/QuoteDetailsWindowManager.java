package trader.quotedetails;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.TabWindow;

import trader.common.WindowCollection;
import trader.common.factory.WindowFactory;

/**
 * Opens the quote details windows: each shows one contract, its quote and its market data.
 */
public class QuoteDetailsWindowManager extends WindowFactory {
    public static final String WINDOW_NAME = "Quote Details Window";

    /** Passed to the WindowCollection. */
    private static final int DEFAULT_WINDOWS = 20;

    private static QuoteDetailsWindowManager instance;

    /** The session's manager, made on first use. */
    public static synchronized QuoteDetailsWindowManager getInstance() {
        // The manager is made lazily under the class lock, so concurrent first calls get one
        // manager.
        if (instance == null)
            instance = new QuoteDetailsWindowManager();
        return instance;
    }

    public QuoteDetailsWindowManager() {
        super(ClientContext.getInstance(), new WindowCollection(DEFAULT_WINDOWS));
    }

    /** Opens a window over the active one showing the contract. */
    public TabWindow openWindow(Instrument2 contract) {
        // Each window gets its own content, transfer handler and controller.
        final QuoteDetailsController controller = new QuoteDetailsController(new QuoteDetailsContent(),
                new QuoteDetailsTransferHandler());
        // The contract is set before the window opens, so the first title and layout already show
        // it.
        controller.setContract(contract);
        ClientContext.WindowManager windows = getClient().getWindowManager();
        TabWindow window = windows.openWindow(windows.getActiveFrame(), WINDOW_NAME, controller.getTabContent(),
                new Runnable() {
                    public void run() {
                        // This callback passed to openWindow brings the controller in line with
                        // the window's state.
                        controller.syncWindowState();
                    }
                }, null);
        // The title is refreshed after opening, so it carries the contract's symbol from getName.
        window.refreshTitle();
        return window;
    }

    public String getWindowName() {
        return WINDOW_NAME;
    }

    /** The windows stay as they are when the feature is switched. */
    public void onStateChanged(boolean desiredState) {
    }
}
