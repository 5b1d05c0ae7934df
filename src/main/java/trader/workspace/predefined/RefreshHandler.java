package trader.workspace.predefined;

import belvalio.AbstractContent;

/**
 * Content of the favorites quote matrix window that makes sure the "Favorites Watchlist" column
 * layout exists before the matrix is built with it.
 */
class RefreshHandler extends AbstractContent {
    final MarketWatchWindow owner;

    /** Used when the content is read from stored settings */
    RefreshHandler() {
        this.owner = null;
    }

    RefreshHandler(final MarketWatchWindow owner) {
        this.owner = owner;
        MarketWatchWindow.initFavoritesLayout();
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
