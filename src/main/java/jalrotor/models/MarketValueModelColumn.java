/*
 * Column that shows one model's market value for each account row, formatted as a number,
 * right-aligned, with a light gray line on its left edge.
 */
package jalrotor.models;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import jutils.Log;

public class MarketValueModelColumn extends ModelColumn {

	public MarketValueModelColumn( String modelName) {
		// Display index 1 sorts this column before the percent column (index 2) among columns of
		// the same model.
		super( modelName, 1, "Market_Value");
	}
	
	@Override public void renderCell( ModelTableView table, ModelValue account, Component com, boolean isSelected, boolean hasFocus) {
		
		JLabel label = (JLabel)com;
		
		// A model with no value for this row shows 0, because getValue returns 0.0 for it.
		label.setText( Log.formatNumber( account.getValue( getModelName() ) ) );
		label.setHorizontalAlignment( SwingConstants.RIGHT);
    	label.setBorder( BorderFactory.createMatteBorder( 0, 1, 0, 0, Color.LIGHT_GRAY ) );
	}
	
	/** Return the column width */
	@Override public int getWidth() {
		return 100;
	}
}
