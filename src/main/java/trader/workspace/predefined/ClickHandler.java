package trader.workspace.predefined;

import belvalio.AbstractContent;

/**
 * Content of the market quote matrix window that makes sure the "Market Watchlist" column layout
 * exists before the matrix is built with it.
 */
class ClickHandler extends AbstractContent {
    final MarketWatchWindow owner;

    /** Used when the content is read from stored settings */
    ClickHandler() {
        this.owner = null;
    }

    /**
     * The layout is created here, in the constructor, so it exists before the matrix is built with
     * it.
     */
    ClickHandler(final MarketWatchWindow owner) {
        this.owner = owner;
        MarketWatchWindow.initMarketLayout();
    }

    @Override
    public void detach(final Object view) {
        // holds no view
    }

    @Override
    public void clear() {
        // the layout stays in the user's settings
    }
}
