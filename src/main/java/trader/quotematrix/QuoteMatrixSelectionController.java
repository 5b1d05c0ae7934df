package trader.quotematrix;

import pelbetec.selection.Context;
import pelbetec.selection.TableSelectionController;

import trader.common.hotkey.HotkeyCommand;

/**
 * The hotkey selection of a quote matrix: it tracks the tables of all the panel's columns, and
 * the panel is the source of what they select.
 */
class QuoteMatrixSelectionController extends TableSelectionController
{
    final QuoteMatrixPanel panel;

    QuoteMatrixSelectionController(QuoteMatrixPanel panel, HotkeyCommand hotkey, Context context)
    {
        super(hotkey, context);
        this.panel = panel;
    }

    /**
     * Selection events name the whole panel as their source, so listeners see one origin for every
     * column's table.
     */
    @Override
    public Object getSource()
    {
        return panel;
    }
}
