package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

import jclient.ClientContext;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.Column;
import jcolumn.LastPriceColumn;

import pelbetec.selection.Context;

import belvalio.DisplayType;

import trader.common.tag.Tag;

/**
 * Chooses how the price columns show rate prices: as a price, an annualized or a compound rate.
 * Shown for the price columns; its action key names it to the hotkeys of its context.
 */
public class DisplayModeItem extends JRadioButtonMenuItem implements ActionListener
{
	private final ClientContext client;
	private final DisplayType displayType;
	private final Context context;

	public DisplayModeItem(Tag tag, ClientContext client, DisplayType displayType, Context context)
	{
		super(tag.text());
		this.client = client;
		this.displayType = displayType;
		this.context = context;
		addActionListener(this);
	}

	/** The hotkey action key of this display type in this item's context. */
	public String getActionKey()
	{
		// Built from the context's string form and the constant's name: context "Q" with constant
		// NAME gives "DisplayMode.Q.NAME". Renaming a constant changes the key.
		return "DisplayMode." + this.context + "." + this.displayType.name();
	}

	public void update(Column column)
	{
		boolean visible = (column instanceof BidPriceColumn) || (column instanceof AskPriceColumn) || (column instanceof LastPriceColumn);
		setVisible(visible);
		if (visible) {
			// The check mark follows the shared setting, not a button group, so it is refreshed on
			// each update.
			setSelected(this.client.getSettings().getDisplayType() == this.displayType);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		this.client.getSettings().setDisplayType(this.displayType);
		// The whole frame is repainted, since every price column reads the one setting. No frame
		// means only the setting changes.
		if (ClientContext.getMainFrame() != null) {
			ClientContext.getMainFrame().repaint();
		}
	}
}
