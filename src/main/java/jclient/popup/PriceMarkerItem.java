package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

import jcolumn.Column;
import jcolumn.PriceMarker;

import trader.common.tag.Tag;

/**
 * Chooses the reference the clicked column marks its price against: the default one, or the
 * alternate one for the alternate item. Shown for columns of the given marker kind.
 */
public class PriceMarkerItem extends JRadioButtonMenuItem implements ActionListener
{
	private final boolean alternate;
	private final Class markerClass;
	private Column column;

	public PriceMarkerItem(boolean alternate, Tag tag, Class markerClass)
	{
		super(tag.text());
		this.alternate = alternate;
		this.markerClass = markerClass;
		addActionListener(this);
	}

	public void update(Column column)
	{
		this.column = column;
		// isInstance narrows the kind, and is false for null. The PriceMarker check backs the cast
		// in actionPerformed.
		boolean visible = this.markerClass.isInstance(column) && column instanceof PriceMarker;
		setVisible(visible);
		if (visible) {
			// Of the two items, the default one is selected exactly when the column's marker is
			// not the alternate one.
			setSelected(((PriceMarker) column).isAlternateMarker() == this.alternate);
		}
	}

	/**
	 * Assumes update bound a PriceMarker column, which is the only case in which the item shows.
	 */
	public void actionPerformed(ActionEvent e)
	{
		((PriceMarker) this.column).setAlternateMarker(this.alternate);
	}
}
