/*
 * Trading-mode settings node for the chart trader settings nested inside the chart settings,
 * labelled Chart_Trader with its description and icon.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.Layout;

import trader.common.IconImage;
import trader.common.Icons;

public class ChartTraderPlugin extends SettingsPlugin
{
	public ChartTraderPlugin(ConfigurationPlugin parentPlugin)
	{
		// The settings object and the one-element layout array come from the same chain of calls,
		// so the node edits the chart trader layout alongside its settings.
		super(parentPlugin, getContext().getSettings().getWindowSettings().getChartSettings().getChartTraderSettings(), false, 
				new Layout[]{getContext().getSettings().getWindowSettings().getChartSettings().getChartTraderSettings().getLayout()}, ApplicationMode.TRADING);
	}

	@Override
	public String tagName()
	{
		return "Chart_Trader";
	}

	@Override
	public String description()
	{
		return CHART_TRADER_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.CHART_TRADER;
	}
}
