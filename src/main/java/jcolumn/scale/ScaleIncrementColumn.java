/*
 * Right-aligned scale increment column that uses the decimal editor. Null or non-numeric entries
 * are ignored, and every other entry is stored through the inherited setter.
 */
package jcolumn.scale;

import javax.swing.SwingConstants;

import norrivio.attribs.scale.ScaleIncrement;

import jclient.ClientContext;
import jclient.Row;

import jcolumn.Layout;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import jutils.Log;

import qmor.ap.AdditionalParameterType;

public class ScaleIncrementColumn extends AbstractScaleColumn {

    public ScaleIncrementColumn() {
        super(ScaleIncrement.INSTANCE);

        m_alignment = SwingConstants.RIGHT;
    }

    @Override
    public void initColumn(ClientContext clientContext, Layout layout, int modelIndex) {
        super.initColumn(clientContext, layout, modelIndex);
        // These are set after super.initColumn, so they replace any header, tooltip or editor the
        // superclass assigns.
        headerText = Language.getString("Scale_Incr");
        tooltip = Language.getString("Column_Tip_Scale_Increment");
        m_editor = MiscCellEditor.DECIMAL_EDITOR;
    }

    @Override
    public AdditionalParameterType getParameterType(Row row) {
        // INCLUDE_IF_NOT_NULL is returned for every row, whatever its content.
        return AdditionalParameterType.INCLUDE_IF_NOT_NULL;
    }

    @Override
    public void setValueIfValid(TableView tableView, Object el, Object o) {
        // A null value returns silently, with no feedback, and the stored value stays as it was.
        if( o == null) {
            return;
        }

        final String newValue = o.toString();
        // Only text that passes Log.isNumeric reaches the inherited setter. Anything else is
        // dropped without notice.
        if( ! Log.isNumeric(newValue)) {
            return;
        }

        super.setValueIfValid(tableView, el, o);
    }
}
