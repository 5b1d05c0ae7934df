/*
 * Horizontal panel in a titled group border holding a label, a right-aligned number field and a
 * units label. The field is its only state. setValue and getValue read and write it as an int.
 */
package jcolumn;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import veldaren.BasePanel;
import veldaren.Labels;

import trader.common.UiFactory;
import trader.common.document.NumberField;
import trader.common.tag.DefaultLocationTag;

public class SpinnerPanel extends BasePanel
{

	private final NumberField field;

	public SpinnerPanel()
	{
		// LINE_AXIS places the children in one row in reading order.
		setLayout( new BoxLayout( this, BoxLayout.LINE_AXIS ));
		
		setBorder(UiFactory.createGroupBorder(DefaultLocationTag.SPINNER_TITLE.label()));
		field = NumberField.create(5, 1, false, false);
		UiFactory.styleField( field );
        field.setHint(DefaultLocationTag.SPINNER_HINT.text());
        field.setHorizontalAlignment(SwingConstants.RIGHT);
        
        add(UiFactory.createSpacer());
        add( new JLabel(DefaultLocationTag.SPINNER_LABEL.text(),SwingConstants.LEFT));
        add(UiFactory.createSpacer());        
		add( field );
		add( UiFactory.createSpacer());
		add( Labels.create( DefaultLocationTag.SPINNER_UNITS.text() ));
		// Trailing glue absorbs spare width so the components stay packed to the left.
		add( Box.createHorizontalGlue() );
	}
/*-----------------------------------------------------------------*/

	public void setValue( int newValue )
	{
		field.setIntValue(newValue);
	}
/*-----------------------------------------------------------------*/
	
	public int getValue()
	{
		return field.getIntValue();
	}
}
