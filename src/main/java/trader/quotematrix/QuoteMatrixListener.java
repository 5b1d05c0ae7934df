package trader.quotematrix;

import trader.common.Callback;

/**
 * Waits on the resize guard for a quote matrix whose rows could not be trimmed, and aligns its
 * rows again once resizing is allowed.
 */
class QuoteMatrixListener implements Callback
{
    private final QuoteMatrixPanel panel;

    QuoteMatrixListener(QuoteMatrixPanel panel)
    {
        this.panel = panel;
    }

    public void invoke()
    {
        // The static helper gets the panel this listener was made for, because invoke takes no
        // argument.
        QuoteMatrixPanel.alignRows(panel);
    }
}
