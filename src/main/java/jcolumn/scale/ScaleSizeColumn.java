/*
 * Scale base for size attributes that picks its cell editor per row from the instrument's size
 * display type. Total quantities get the integer editor, break-up quantities get a
 * SizeField-backed editor formatted with Contract2.SIZE_FORMAT, and anything else gets the default
 * editor.
 */
package jcolumn.scale;

import norrivio.Attribute;

import javax.swing.table.TableCellEditor;

import jclient.ClientContext;
import jclient.Row;

import jcolumn.Layout;

import jfix.Contract2;

import belvalio.SizeDisplayType;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import veldaren.SizeField;

public class ScaleSizeColumn extends AbstractScaleColumn {

    public ScaleSizeColumn(Attribute attrib) {
        super(attrib);
    }

    /**
     * These are transient and stay null until initColumn builds them. initColumn must run before
     * getCellEditor serves a break-up row.
     */
    private transient MiscCellEditor sizeCellEditor;
    private transient SizeField sizeEditor;

    @Override
    public void initColumn(ClientContext clientContext, Layout layout, int modelIndex) {
        super.initColumn(clientContext, layout, modelIndex);
        sizeEditor = new SizeField();
        sizeCellEditor = new MiscCellEditor(sizeEditor);
        sizeEditor.setFormat( Contract2.SIZE_FORMAT);
    }

    @Override
    public TableCellEditor getCellEditor(TableView tableView, Object el) {
        SizeDisplayType sizeDisplayType = ((Row) el).getInstrument().getSizeSettings().getSizeDisplayType();

        // Total quantity is checked before break-up, so a display type reporting both gets the
        // integer editor.
        if( sizeDisplayType.isTotalQuantity() ) {
            return MiscCellEditor.INTEGER_EDITOR;
        }

        if( sizeDisplayType.isBreakUpQuantity() ) {
            return sizeCellEditor;
        }

        return MiscCellEditor.DEFAULT_EDITOR;
    }
}
