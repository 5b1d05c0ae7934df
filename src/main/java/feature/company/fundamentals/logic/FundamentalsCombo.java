package feature.company.fundamentals.logic;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Combo box of the fundamentals component whose popup is a FundamentalsComboPopup; the popup's
 * list is kept on the combo so both use the same instance.
 */
class FundamentalsCombo extends JComboBox
{
	private JList list;

	FundamentalsCombo( Object[] items )
	{
		super( items );
	}

	@Override
	public void updateUI()
	{
		// Runs on every look-and-feel change, so the custom popup is always kept, on a basic UI
		// whatever the look and feel.
		setUI( new BasicComboBoxUI()
		{
			@Override
			protected ComboPopup createPopup()
			{
				return new FundamentalsComboPopup( FundamentalsCombo.this );
			}
		} );
	}

	/**
	 * Lets the popup store its list on the combo; it stays null until the popup sets it.
	 */
	static void setList( FundamentalsCombo combo, JList list )
	{
		combo.list = list;
	}

	static JList getList( FundamentalsCombo combo )
	{
		return combo.list;
	}
}
