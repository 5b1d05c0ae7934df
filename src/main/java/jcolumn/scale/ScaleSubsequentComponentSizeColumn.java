/*
 * Right-aligned size column for the scale's subsequent component size. An edited value is
 * validated and then stored on the row's cell in one of three forms. Cash-quantity markets store
 * an int quantity parsed by SizeParser and converted by the size settings. A total-quantity
 * display stores an int size from SizeRules. Otherwise the raw text is stored with the cell's
 * value source.
 */
package jcolumn.scale;

import javax.swing.SwingConstants;

import feature.market.SizeParser;

import norrivio.attribs.scale.ScaleSubsequentComponentSize;

import jclient.Cell;
import jclient.Row;

import ji18n.Language;

import jmarketrules.SizeRules;

import jtable.basic.TableView;

import qmor.ap.AdditionalParameterType;

import trader.common.ScanException;

public class ScaleSubsequentComponentSizeColumn extends ScaleSizeColumn {

    public ScaleSubsequentComponentSizeColumn() {
        super(ScaleSubsequentComponentSize.INSTANCE);

        m_alignment = SwingConstants.RIGHT;
        setWidth(110);
        headerText = Language.getString("Scale_Sub");
        tooltip = Language.getString("Scale_Sub_Component_Size_Tip");
    }

    @Override
    protected void applyValue(TableView tableView, Object el, Object o) throws ScanException {
        Cell cell = ((Row)el).getCell();
        final String size = valueToString(o);

        // Validation precedes every branch, so each storage path only sees text the attribute's
        // validate has passed without throwing.
        getAttribute().validate(size, cell, cell.getContext());

        boolean sendToDestination = cell.getInstrument().getMarketRules().isCashQuantity();

        if( sendToDestination) {
            // The (int) cast narrows the converted quantity, so any fractional part is lost.
            int qty = (int) cell.getInstrument().getSizeSettings().toQuantity(SizeParser.parse(size));
            cell.setAttributeValue(getAttribute().getClass(), qty);

            // Returning here keeps cash-quantity markets away from the display-type branch.
            return;
        }

        sendToDestination = cell.getInstrument().getSizeSettings().getSizeDisplayType().isTotalQuantity();


        if( sendToDestination) {
            // update() runs on the instrument before toSize is called; keep this order.
            cell.getInstrument().update();
            int value = SizeRules.toSize(size, cell.getInstrument());
            cell.setAttributeValue(getAttribute().getClass(), value);
        } else {
            // Every display type other than total quantity keeps the entered text.
            cell.setAttributeValue(getAttribute().getClass(), size, cell.getValueSource() );
        }
    }

    @Override
    public AdditionalParameterType getParameterType(Row row) {
        return AdditionalParameterType.INCLUDE_IF_NOT_NULL;
    }
}
