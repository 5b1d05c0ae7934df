package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

import jcolumn.Column;
import jcolumn.RateSource;

import trader.common.data.table.BaseTable;
import trader.common.tag.Tag;

/**
 * Chooses whether the clicked rate column shows its primary or its secondary rate; the item of the
 * secondary rate is the alternate one. Shown for columns of the given source kind.
 */
public class RateModeItem extends JRadioButtonMenuItem implements ActionListener
{
	private final boolean alternate;
	private final Class sourceClass;
	private Column column;
	private BaseTable table;

	public RateModeItem(boolean alternate, Tag primary, Tag secondary, Class sourceClass)
	{
		// The alternate item carries the secondary label; the other item carries the primary one.
		super(alternate ? secondary.text() : primary.text());
		this.alternate = alternate;
		this.sourceClass = sourceClass;
		addActionListener(this);
	}

	public void update(Column column, BaseTable table)
	{
		this.column = column;
		this.table = table;
		// As in PriceMarkerItem: isInstance is false for null, and the RateSource check backs the
		// cast in actionPerformed.
		boolean visible = this.sourceClass.isInstance(column) && column instanceof RateSource;
		setVisible(visible);
		if (visible) {
			setSelected(((RateSource) column).isSecondary() == this.alternate);
		}
	}

	/**
	 * Assumes update bound a RateSource column. The table is repainted only when it is an AWT
	 * component.
	 */
	public void actionPerformed(ActionEvent e)
	{
		((RateSource) this.column).setSecondary(this.alternate);
		if (this.table instanceof java.awt.Component) {
			((java.awt.Component) this.table).repaint();
		}
	}
}
