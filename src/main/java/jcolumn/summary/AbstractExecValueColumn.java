package jcolumn.summary;

import java.awt.Component;
import java.util.Comparator;

import jclient.Row;
import jclient.SummaryRenderer;

import jcolumn.sort.SortModel;

import jtable.basic.CellDecorator;
import jtable.basic.TableView;

import talrenex.ContractPositionRow;

/**
 * A summary column of a value of the position's side (bought or sold): its header and tooltip
 * are set by the column, the rows sort by getSortValue with the largest first, the cells show
 * the side's style and, on rows holding that side, the indicator.
 */
public abstract class AbstractExecValueColumn extends AbstractExecReportColumn {
    /**
     * Left null, the header is the inherited one.
     */
    protected String m_header;
    protected String m_toolTip;

    /**
     * One comparator per column, built with it and returned for every sort model.
     */
    private final Comparator sorter = new SummaryColumnSorter(this);

    protected AbstractExecValueColumn(int id, int sortId) {
        super(id, sortId);
    }

    /** Whether the row holds the side this column shows, so its cell carries the indicator. */
    public abstract boolean hasIndicator(ContractPositionRow row);

    /** The unformatted value the rows sort by. */
    public abstract double getSortValue(Row row);

    /** Styles the cell as the column's side. */
    public abstract void decorate(SummaryRenderer renderer, Component component);

    @Override
    public String getHeaderText() {
        return m_header != null ? m_header : super.getHeaderText();
    }

    @Override
    public String getTooltip(Row row) {
        // The same tooltip for every row and for the header.
        return m_toolTip;
    }

    @Override
    public String getHeaderToolTip(TableView view) {
        return m_toolTip;
    }

    @Override
    public Comparator getComparator(SortModel model) {
        return sorter;
    }

    @Override
    public CellDecorator getCellDecorator() {
        return SummaryCellDecorator.INSTANCE;
    }

    @Override
    public void renderCell(TableView view, Object row, Component component, boolean isSelected, boolean hasFocus) {
        // The base rendering runs first so the side's style is applied over it. Renderers that are
        // not SummaryRenderers get no side style.
        super.renderCell(view, row, component, isSelected, hasFocus);
        if (component instanceof SummaryRenderer) {
            decorate((SummaryRenderer) component, component);
        }
    }
}
