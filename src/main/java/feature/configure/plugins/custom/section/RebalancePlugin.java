/*
 * Trading-mode settings node bound to the rebalance configuration in the trader settings, labelled
 * Rebalance with its description constant and icon; it passes no layouts and adds no child nodes.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconImage;
import trader.common.Icons;

public class RebalancePlugin extends SettingsPlugin
{
	public RebalancePlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, getContext().getSettings().getTraderSettings().getRebalanceConfig(), false, ApplicationMode.TRADING);
	}

	@Override
	public String tagName()
	{
		return "Rebalance";
	}

	@Override
	public String description()
	{
		return REBALANCE_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.REBALANCE;
	}
}
