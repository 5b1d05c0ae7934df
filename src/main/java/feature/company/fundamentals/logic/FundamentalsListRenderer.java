package feature.company.fundamentals.logic;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JList;

import veldaren.BaseListRenderer;

/**
 * Renderer of the fundamentals combo's popup list: rows take the combo's font, and the icon given
 * (none when null).
 */
class FundamentalsListRenderer extends BaseListRenderer
{
	private final FundamentalsCombo owner;
	private final Icon icon;

	FundamentalsListRenderer( FundamentalsCombo owner, Icon icon )
	{
		this.owner = owner;
		this.icon = icon;
	}

	@Override
	public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
			boolean cellHasFocus )
	{
		// The super call sets text and colors first; font and icon then override it.
		super.getListCellRendererComponent( list, value, index, isSelected, cellHasFocus );
		setFont( owner.getFont() );
		// The renderer is reused for every row, so a null icon must clear the previous row's icon.
		setIcon( icon );
		return this;
	}
}
