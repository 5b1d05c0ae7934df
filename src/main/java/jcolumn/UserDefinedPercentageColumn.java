/*
 * Editable basket column for a user-entered percentage, which is stored on the BasketOrder as a
 * fraction. getValue returns whatever the order holds, or "N/A" when the cell is not a basket
 * order. setValue parses the typed text as a number and divides it by 100.
 */
package jcolumn;

import jbasket.BasketOrder;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Row;

import ji18n.Language;

import jtable.basic.TableView;

import veldaren.JTSCellEditor;
import veldaren.PercentageEditor;

class UserDefinedPercentageColumn extends OrderColumn {
    
    /**
     * Transient and null until initColumn creates it and wraps it as m_editor.
     */
    private transient PercentageEditor editor;

    UserDefinedPercentageColumn() {
        super(3200, ColumnGroups.BASKET);
        m_alignment = 4;
        setWidth(40);
    }

    @Override
    public boolean isRequired() {
        return true;
    }

    @Override
    public void initColumn(ClientContext context, Layout layout, int id) {
        super.initColumn(context, layout, 3200);
        headerText = Language.get("PercentSign");
        tooltip = Language.get("User_Percentage_Tip");
        editor = new PercentageEditor();
        m_editor = new JTSCellEditor(editor);
    }

    @Override
    public boolean isCellEditable(TableView tableView, Object value) {
        // Always editable, even on rows whose cell is not a basket order; setValue ignores those
        // rows.
        return true;
    }

    @Override
    public final Object getValue(Row row) {
        Cell c = row.getCell();
        if (!(c instanceof BasketOrder)) {
            return "N/A";
        }
        return ((BasketOrder) c).getPercentage();
    }

    public final void setValue(TableView tableView, Object row, Object value) {
        // Values that acceptsValue refuses are dropped before any parsing.
        if (!acceptsValue(value, (Row) row)) {
            return;
        }

        String user_text = toText(value);
        Row r = (Row) row;
        Cell c = r.getCell();

        if (!(c instanceof BasketOrder)) {
            return;
        }

        double user_percentage;
        // Text that does not parse falls back to 100. For example, "25" is stored as 0.25, while
        // "abc" is stored as 1.0.
        try {
            user_percentage = Double.parseDouble(user_text);
        } catch (Exception ignore) {
            user_percentage = 100.0;
        }

        ((BasketOrder) c).setPercentage(user_percentage / 100.0);
    }

}
