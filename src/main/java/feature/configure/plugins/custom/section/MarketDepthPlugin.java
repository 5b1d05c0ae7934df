/*
 * Financial-data settings node for the market depth window settings, labelled Market_Depth and
 * shown with its description constant and icon.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.Layout;

import trader.common.IconImage;
import trader.common.Icons;

public class MarketDepthPlugin extends SettingsPlugin
{
	public MarketDepthPlugin(ConfigurationPlugin parentPlugin)
	{
		// The single layout passed is the market depth settings' own layout, read from the same
		// settings object given as the first settings argument.
		super(parentPlugin, getContext().getSettings().getWindowSettings().getMarketDepthSettings(), false, new Layout[]{getContext().getSettings().getWindowSettings().getMarketDepthSettings().getLayout()}, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String tagName()
	{
		return "Market_Depth";
	}

	@Override
	public String description()
	{
		return MARKET_DEPTH_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.MARKET_DEPTH;
	}
}
