package lannovio;

import jcolumn.Layout;

import jtable.layout.LayoutMode;
import jtable.layout.TableStyle;

import jclient.Row;

/**
 * The rows of a book side before a security is shown: the layout's columns and no rows, until
 * the side's depth table takes its place.
 */
public class SideDepthModel extends BookTableModel<Row>
{
  public SideDepthModel(Layout layout, LayoutMode mode, boolean editable, boolean fixedRows)
  {
    // The table style is always the default one.
    super(layout, TableStyle.DEFAULT, editable, fixedRows);
  }
}
