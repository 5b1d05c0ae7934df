package trader.quotematrix;

import jclient.ClientContext;
import jclient.ClientContext2;
import jclient.page.MainWindowPage;

/**
 * What the toolbar's Quote Matrix item opens: a new quote matrix window with the first free
 * "Watchlist N" title.
 */
public class QuoteMatrixWindowPage implements MainWindowPage {

    public void open(ClientContext2 frame) {
        // Each call opens another window through the client's factory; no open window is reused
        // here.
        ClientContext.getInstance().getQuoteMatrixWindowFactory().openDefaultWindow();
    }

    /** Quote matrix windows show market data, which every session may see */
    public boolean isRestricted() {
        return false;
    }
}
