/*
 * Financial-data settings node for the option trader configuration held in the trader settings,
 * labelled Option_Trader and shown with its description and icon.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.Layout;

import trader.common.IconImage;
import trader.common.Icons;

public class OptionTraderPlugin extends SettingsPlugin
{
	public OptionTraderPlugin(ConfigurationPlugin parentPlugin)
	{
		// Two layouts are passed, the base layout first and the secondary one second, both taken
		// from the same option trader configuration.
		super(parentPlugin, getContext().getSettings().getTraderSettings().getOptionTraderConfig(), false, 
				new Layout[]{getContext().getSettings().getTraderSettings().getOptionTraderConfig().getBaseLayout(), getContext().getSettings().getTraderSettings().getOptionTraderConfig().getSecondaryLayout()}, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String tagName()
	{
		return "Option_Trader";
	}

	@Override
	public String description()
	{
		return OPTION_TRADER_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.OPTION_TRADER;
	}
}
