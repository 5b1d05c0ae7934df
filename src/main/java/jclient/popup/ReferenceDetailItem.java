package jclient.popup;

import jcolumn.Column;
import jcolumn.ColumnCategory;

/**
 * Shows the categories the clicked column is listed under in the column catalogue.
 */
public class ReferenceDetailItem extends ReferenceItem
{
	public ReferenceDetailItem()
	{
		super("Reference_Details");
	}

	@Override
	String describe(Column column)
	{
		ColumnCategory[] categories = column.getCategories();
		// Null and empty are both reported as null, which update takes to mean hide the item.
		if (categories == null || categories.length == 0) {
			return null;
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < categories.length; i++) {
			// Categories A and B give "A\nB", with no trailing newline.
			text.append(i == 0 ? "" : "\n").append(categories[i].getName());
		}
		return text.toString();
	}
}
