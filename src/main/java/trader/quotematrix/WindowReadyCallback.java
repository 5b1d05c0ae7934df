package trader.quotematrix;

/**
 * Runs once a new quote matrix window shows: its tab activates the first column and gives it the
 * focus.
 */
class WindowReadyCallback implements Runnable
{
    final QuoteMatrixWindowFactory factory;
    final QuoteMatrixTab page;

    WindowReadyCallback(QuoteMatrixWindowFactory factory, QuoteMatrixTab page)
    {
        this.factory = factory;
        this.page = page;
    }

    public void run()
    {
        // This runs after the window shows, so the panel is in place when onInit reaches it.
        page.onInit();
    }
}
