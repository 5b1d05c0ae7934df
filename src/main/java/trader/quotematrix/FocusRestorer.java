/*
 * Runnable that re-activates the listener's page, but only if its table still has focus and the
 * page manager still finds that table's page.
 */
package trader.quotematrix;

class FocusRestorer implements Runnable
{
    final TableFocusListener listener;

    FocusRestorer(TableFocusListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        if (listener.table.hasFocus())
            if (QuoteMatrixPanel.client().getPageManager().findPage(new PageMatcher(this)) != null)
                QuoteMatrixPanel.client().getActivePageTracker().activate(listener.page);
    }
}
