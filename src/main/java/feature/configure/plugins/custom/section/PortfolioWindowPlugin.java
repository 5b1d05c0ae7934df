/*
 * Trading-mode settings node for the portfolio settings, labelled Portfolio_Window, with a single
 * child page of portfolio options.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.panel.PortfolioOptionsPlugin;
import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import ji18n.Language;

import trader.common.IconImage;
import trader.common.Icons;

public class PortfolioWindowPlugin extends SettingsPlugin
{
	public PortfolioWindowPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, getContext().getSettings().getTraderSettings().getPortfolioSettings(), false, ApplicationMode.TRADING);

		addChild(new PortfolioOptionsPlugin(this));
	}

	@Override
	public String tagName()
	{
		return "Portfolio_Window";
	}

	@Override
	public String description()
	{
		// The description is looked up through Language by the Portfolio_desc key on each call,
		// rather than read from a shared constant.
		return Language.a("Portfolio_desc");
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.PORTFOLIO;
	}
}
