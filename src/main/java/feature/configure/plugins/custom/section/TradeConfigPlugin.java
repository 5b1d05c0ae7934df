/*
 * Trading-mode settings node for the trade configuration window settings, named by the
 * TRADE_CONFIG_NAME constant and shown with its description and icon.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.Layout;

import trader.common.IconImage;
import trader.common.Icons;

public class TradeConfigPlugin extends SettingsPlugin
{
	public TradeConfigPlugin(ConfigurationPlugin parentPlugin)
	{
		// The one-element layout array holds the trade config settings' own layout, read from the
		// same settings object passed as the first settings argument.
		super(parentPlugin, getContext().getSettings().getWindowSettings().getTradeConfigSettings(), false, new Layout[]{getContext().getSettings().getWindowSettings().getTradeConfigSettings().getLayout()}, ApplicationMode.TRADING);
	}

	@Override
	public String tagName()
	{
		return TRADE_CONFIG_NAME;
	}

	@Override
	public String description()
	{
		return TRADE_CONFIG_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.TRADE_CONFIG;
	}
}
