/*
 * Column that shows one model's share of the account's total across all its models, as a
 * right-aligned percent with one decimal.
 */
package jalrotor.models;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class PctLiqModelColumn extends ModelColumn {

	public PctLiqModelColumn( String modelName) {
		super( modelName, 2, "Pct_Market_Value");
	}

	@Override public void renderCell( ModelTableView table, ModelValue account, Component com, boolean isSelected, boolean hasFocus) {
		
		JLabel label = (JLabel)com;
		
		// For example, with values 30 and 70 in two models, the first model's fraction is 30/100 =
		// 0.3, shown as "30.0".
		String value = account.getPercent( getModelName() );

		label.setText( value);
		label.setHorizontalAlignment( SwingConstants.RIGHT);
    	label.setBorder( BorderFactory.createEmptyBorder( 0, 2, 0, 2 ) );
	}
	
	/** Return the column width */
	@Override public int getWidth() {
		return 120;
	}
}
