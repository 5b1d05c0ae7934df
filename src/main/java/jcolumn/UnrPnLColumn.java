/*
 * Shows unrealized PnL per position, as an amount or as a percentage depending on
 * m_showPercentage, which also drives the header, sort values, rendering and tooltip. Group rows
 * show their unwrapped row's sort value. Other rows pass instrument, position, lock, applicability
 * and exclusion checks before the position formats them. The mode is saved and restored through
 * getStoredValue and setStoredValue.
 */
package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jclient.ClientContext;
import jclient.PnLRow;
import jclient.Row;

import ji18n.Language;

import jtable.basic.IColumn;
import jtable.basic.TableView;
import jtable.basic.TextRenderer;
import jtable.row.PnlValues;

import jclient.GroupRow;

import trader.common.tag.DefaultLocationTag;

import feature.selector.SelectionItem;
import feature.selector.SelectorTypes;

/**
 * Selector-aware column
 */
public class UnrPnLColumn extends SectionPositionColumn implements PercentageAware, jalrotor.AccountAware {

    /**
     * False means amount mode; it is changed only through setPercentageMode, setAmountMode,
     * setShowPercentage and setStoredValue.
     */
    private boolean m_showPercentage;

    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object limitValue) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    UnrPnLColumn() {
        // Default column id 19 and sort order 1189; subclasses supply their own through the
        // protected constructor.
        this(19, 1189);
        setWidth(110);
    }

    protected UnrPnLColumn(int columnId, int sortOrder) {
        super(columnId, sortOrder);
        m_alignment = 4;
    }

    @Override
    public void initColumn(ClientContext context, Layout layout, int id) {
        // Passes 19 regardless of the id argument.
        super.initColumn(context, layout, 19);
        tooltip = Language.get("Column_Tip_57");
    }

    @Override
    public SelectionItem getSelector() {
        return SelectorTypes.UNREALIZED_PNL;
    }

    @Override
    public String getHeaderText() {
        String text = Language.get("UnrealizedPnL");
        // In percentage mode the translated header gets " %" appended.
        return m_showPercentage ? (text + " %") : text;
    }

    @Override
    public double getPnlValue(PnLRow row) {
        return row.getPnl(m_showPercentage);
    }

    public boolean isNotPercentage() {
        return !m_showPercentage;
    }

    @Override
    public Object getValue(Row row) {
        if (row instanceof GroupRow) {
            // Group rows return the boxed sort value of the unwrapped row, which can be
            // Double.MAX_VALUE for rows that sort last.
            return getSortValue(unwrap(row));
        }

        if (row.getInstrument() == null) {
            return null;
        }

        if (row.getPosition() == null) {
            return null;
        }

        if (row.isLocked()) {
            return null;
        }

        // Both percent and amount are computed, each after its own updateState; format then picks
        // between them by the mode flag.
        row.updateState();
        final double value = PnlValues.percent(row, row.getPosition().valueIn(row.getView()));

        row.updateState();
        final double d = PnlValues.amount(row, row.getPosition().valueIn(row.getView()));

        // Applicability and exclusion are checked only after both values have been computed.
        if (!isApplicable(row)) {
            return null;
        }

        if (isExcluded(row)) {
            return null;
        }

        return row.getPosition().format(m_showPercentage, value, d, getFormatter());
    }

    @Override
    protected double getSortValue(Row row) {
        // Non-applicable, excluded and locked rows all sort as Double.MAX_VALUE, so in ascending
        // order they end up after every real PnL value.
        if (!isApplicable(row)) {
            return Double.MAX_VALUE;
        }
        if (isExcluded(row)) {
            return Double.MAX_VALUE;
        }
        if (row.isLocked()) {
            return Double.MAX_VALUE;
        }
        if (m_showPercentage) {
            row.updateState();
            return PnlValues.percent(row, row.getPosition().valueIn(row.getView()));
        } else {
            row.updateState();
            return PnlValues.amount(row, row.getPosition().valueIn(row.getView()));
        }
    }

    @Override
    public void renderValue(PnLRow row, Component c) {
        row.render(c, m_showPercentage);
    }

    @Override
    public TableCellRenderer getRenderer(TableView tableView) {
        return TextRenderer.DEFAULT;
    }

    @Override
    public String getTooltip(TableView tableView, Object param, MouseEvent event) {
        Row row = (Row) param;
        if ((row instanceof PnLRow) && ((PnLRow) row).isSectionHeader()) {
            return DefaultLocationTag.SECTION_HEADER_TIP.getText();
        }
        if (!isApplicable(row)) {
            return null;
        }
        if (isExcluded(row)) {
            return null;
        }
        // The position tooltip appears only when the column options are enabled; section headers
        // always get the fixed section tip.
        return getOptions().isEnabled() ? row.getPosition().formatTooltip(m_showPercentage, row.getView()) : null;
    }

    public void setPercentageMode() {
        m_showPercentage = true;
    }

    public void setAmountMode() {
        m_showPercentage = false;
    }

    public boolean isAmountShown() {
        return !m_showPercentage;
    }

    public Boolean getShowPercentage() {
        return m_showPercentage;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the primitive field.
     */
    public void setShowPercentage(Boolean showPercentage) {
        this.m_showPercentage = showPercentage;
    }

    public void setStoredValue(Object value) {
        // The stored value must be the Boolean that getStoredValue produced; any other type fails
        // the cast.
        setShowPercentage((Boolean) value);
    }

    public Object getStoredValue() {
        return getShowPercentage();
    }
}
