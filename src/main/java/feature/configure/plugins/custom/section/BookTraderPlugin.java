/*
 * Trading-mode settings node for the book trader configuration, labelled BookTrader and shown with
 * its description constant and icon.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.panel.BookTraderOptionsPlugin;
import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconImage;
import trader.common.Icons;

public class BookTraderPlugin extends SettingsPlugin
{
	public BookTraderPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, getContext().getSettings().getTraderSettings().getBookTraderConfig(), false, ApplicationMode.TRADING);

		// The options page is added as this node's only child, right after the base constructor
		// has bound the book trader configuration.
		addChild(new BookTraderOptionsPlugin(this));
	}

	@Override
	public String tagName()
	{
		return "BookTrader";
	}

	@Override
	public String description()
	{
		return BOOK_TRADER_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.BOOK_TRADER;
	}
}
