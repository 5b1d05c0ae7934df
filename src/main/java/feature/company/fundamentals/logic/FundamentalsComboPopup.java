/*
 * Builds the drop-down for a fundamentals combo: rows are drawn by a fundamentals renderer, the
 * list it creates is handed to the owning combo, and the popup is widened so that neither the list
 * nor the combo is clipped.
 */
package feature.company.fundamentals.logic;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JList;

import veldaren.BaseListRenderer;
import veldaren.BaseComboPopup;

class FundamentalsComboPopup extends BaseComboPopup
{

	public FundamentalsComboPopup( final FundamentalsCombo fundamentalsCombo )
	{
		super( fundamentalsCombo );
		this.owner = fundamentalsCombo;
	}

	final FundamentalsCombo owner;

	@Override
	protected BaseListRenderer createRenderer()
	{
		return new FundamentalsListRenderer( owner, null );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected JList createList()
	{
		// The list is first stored on the owner and then read back from it, so the popup returns
		// whatever list the owner holds.
		FundamentalsCombo.setList( owner, super.createList() );
		return FundamentalsCombo.getList( owner );
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Rectangle computePopupBounds( int px, int py, int pw, int ph )
	{
		final Dimension listPreferredSize = list.getPreferredSize();
		final Dimension comboPreferredSize = comboBox.getPreferredSize();
		// The popup uses the larger of the two preferred widths and ignores the width passed in;
		// for example, a list of 240 and a combo of 180 give 240.
		pw = Math.max( listPreferredSize.width, comboPreferredSize.width );
		return super.computePopupBounds( px, py, pw, ph );
	}
}
