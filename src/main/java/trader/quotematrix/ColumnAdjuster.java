package trader.quotematrix;

/**
 * Grows the panel to the column count that fits its width. It runs on a later turn of the event
 * queue than the layout pass that asked for it, so the column list does not change during that
 * pass; a count already reached adds nothing.
 */
class ColumnAdjuster implements Runnable
{
    final QuoteMatrixPanel panel;
    final int columnCount;

    ColumnAdjuster(QuoteMatrixPanel panel, int columnCount)
    {
        this.panel = panel;
        this.columnCount = columnCount;
    }

    public void run()
    {
        // Example: columnCount 5 with 3 columns present adds 2. With 5 or more present, missing is
        // zero or negative and nothing changes.
        int missing = columnCount - QuoteMatrixPanel.columnsOf(panel).size();
        if (missing > 0) {
            QuoteMatrixPanel.addColumns(panel, missing);
            // The panel is laid out again only when columns were added.
            panel.updateLayout();
        }
    }
}
