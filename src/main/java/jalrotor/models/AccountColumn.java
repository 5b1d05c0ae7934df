/*
 * Table column that shows each row's account label from its ModelValue; the column is required,
 * not editable, and 100 wide.
 */
package jalrotor.models;

import java.awt.Component;

import javax.swing.JLabel;

import ji18n.Language;

import jtable.basic.NonEditableColumn;
import jtable.basic.TableView;

public class AccountColumn extends NonEditableColumn<TableView, ModelValue> {

	@Override public boolean isRequired() { return true;  }

	/** Render the account name */
	public void renderCell( TableView view, ModelValue values, Component com, boolean isSelected, boolean hasFocus) {
		
		// The text is set only when the cell component is a JLabel; any other component is left as
		// it is.
		if (!(com instanceof JLabel))
			return;
		((JLabel)com).setText( values.getLabel() );
	}

	/** Return the column header text */
	public String getHeaderText() { return Language.get( "Account"); }

	@Override public int getWidth() {
		return 100;
	}

}
