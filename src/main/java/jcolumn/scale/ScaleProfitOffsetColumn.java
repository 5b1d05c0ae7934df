/*
 * Right-aligned, decimal-edited column for the scale profit offset. It yields no value when the
 * row has no cell or the cell hides the profit offset. It hides its cell when the profit offset is
 * restricted and the order has an auxiliary price. All other rows fall back to the scale base
 * class, whose visibility rule still checks scale support.
 */
package jcolumn.scale;

import javax.swing.SwingConstants;

import norrivio.attribs.scale.ScaleProfitOffset;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import trader.common.tag.DefaultLocationTag;

public class ScaleProfitOffsetColumn extends AbstractScaleColumn {
    private static final long serialVersionUID = 1L;

    public ScaleProfitOffsetColumn() {
        super(ScaleProfitOffset.INSTANCE);

        m_alignment = SwingConstants.RIGHT;
    }

    @Override
    public Object getValue(Row el) {
        Cell cell = el.getCell();
        if( cell == null) {
            return null;
        }

        // A hidden profit offset yields null, the same result as a missing cell.
        if( cell.isProfitOffsetHidden() ) {
            return null;
        }

        return super.getValue(el);
    }

    @Override
    public boolean isShown(TableView tableView, Object el) {
        Cell cell = ((Row)el).getCell();
        if( cell == null) {
            return super.isShown( tableView, el);
        }

        // Both conditions must hold to hide the cell. A restricted offset on an order without an
        // auxiliary price is still shown, subject to the scale-support check in super.
        if( cell.isProfitOffsetRestricted() ) {
            if( cell.getOrder().hasAuxiliaryPrice() ) {
                return false;
            }
        }

        return super.isShown(tableView, el);
    }

    @Override
    public void initColumn(ClientContext clientContext, Layout layout, int modelIndex) {
        super.initColumn(clientContext, layout, modelIndex);

        headerText = DefaultLocationTag.SCALE_PROFIT_OFFSET.getText();
        tooltip = Language.getString("Column_Tip_Scale_Profit_Offset");
        m_editor = MiscCellEditor.DECIMAL_EDITOR;
    }
}
