package jcolumn.summary;

import java.awt.Color;
import java.awt.Component;

import jclient.SummaryRenderer;

import jtable.basic.TextRenderer;

import jutils.ColorPalette;

/**
 * The one renderer of the summary value columns: the text of a bought side shows blue, that of a
 * sold side red.
 */
class ExecSummaryCellRenderer extends TextRenderer implements SummaryRenderer {
    /**
     * Shared by every summary value column; it keeps no per-cell fields.
     */
    static final ExecSummaryCellRenderer INSTANCE = new ExecSummaryCellRenderer();

    private static final Color BOUGHT = new Color(0, 102, 204);

    /**
     * Only the foreground is set here.
     */
    public void decorateBought(Component component) {
        component.setForeground(BOUGHT);
    }

    public void decorateSold(Component component) {
        component.setForeground(ColorPalette.NEGATIVE);
    }
}
