package trader.quotematrix;

/**
 * Lays the panel out again once its tables have resized their columns.
 */
class LayoutRefresher implements Runnable
{
    final QuoteMatrixPanel panel;

    LayoutRefresher(QuoteMatrixPanel panel)
    {
        this.panel = panel;
    }

    public void run()
    {
        // Holds no state of its own; each run lays the panel out from its current columns.
        panel.updateLayout();
    }
}
