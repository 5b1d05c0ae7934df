/*
 * Read-only column showing who submitted a row's order, empty when the row has no order cell.
 */
package jcolumn;

import jclient.Cell;
import jclient.Row;
import jclient.ClientContext;

import ji18n.Language;

/** Column showing the order's submitter. */
class SubmitterColumn
	extends NonEditableOrderColumn
{
    SubmitterColumn()
	{
		super( 3690, ColumnGroups.STATUS);
		setWidth( 67);
	}

    @Override
    public void initColumn( ClientContext context, Layout layout, int id)
    {
        // Keeps the fixed id 3690 whatever id is passed in.
        super.initColumn( context, layout, 3690);
        headerText = Language.getString( "Submitter");

        tooltip = Language.getString( "Column_Tip_44" );
    }

    @Override
    public final Object getValue( Row row)
	{
		return getSubmitter( row);
	}

	/**
	 * Expects a non-null row. A row without a cell yields null.
	 */
	private static String getSubmitter( Row row)
	{
		Cell cell = row.getCell();
		if( cell == null)
			return null;

        cell = row.getCell();
		return cell.getSubmitter();
	}

}
