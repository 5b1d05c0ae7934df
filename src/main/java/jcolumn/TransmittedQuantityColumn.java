/*
 * Read-only basket column that shows how much of a basket order has been transmitted. getValue
 * reads the quantity from a BasketOrder cell, and any other cell, null included, shows "N/A".
 */
package jcolumn;

import jbasket.BasketOrder;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import ji18n.Language;

import veldaren.JTSCellEditor;
import veldaren.QuantityEditor;

import jxmlable.DontObfuscate;

/**
 * Shows the quantity that was transmitted for a basket order.
 */
class TransmittedQuantityColumn extends NonEditableOrderColumn  implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    /**
     * Transient and null until initColumn creates it and wraps it as m_editor.
     */
    private transient QuantityEditor editor;

    TransmittedQuantityColumn() {
        super(3150, ColumnGroups.BASKET);
        m_alignment = 4;
        setWidth(40);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public void initColumn(ClientContext context, Layout layout, int id) {
        // Always initializes with id 3150, matching the constructor, whatever id is passed.
        super.initColumn(context, layout, 3150);
        headerText = Language.get("Transmitted_Quantity");
        tooltip = Language.get("Transmitted_Quantity_Tip");
        editor = new QuantityEditor();
        m_editor = new JTSCellEditor(editor);
    }

    @Override
    public final Object getValue(Row row) {
        Cell c = row.getCell();
        // A null cell also fails the instanceof test and shows "N/A".
        if (!(c instanceof BasketOrder)) {
            return "N/A";
        }
        return ((BasketOrder) c).getTransmittedQuantity();
    }
}
