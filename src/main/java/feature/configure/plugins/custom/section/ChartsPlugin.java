/*
 * Financial-data settings node for the chart settings, with the chart layout as its only layout
 * and the chart trader node as its child.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.Layout;

import trader.common.IconImage;
import trader.common.Icons;

public class ChartsPlugin extends SettingsPlugin
{
	public ChartsPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, getContext().getSettings().getWindowSettings().getChartSettings(), false, new Layout[]{getContext().getSettings().getWindowSettings().getChartSettings().getChartLayout()}, ApplicationMode.FINANCIAL_DATA);

		// The child gets this node as parent, so Chart_Trader sits under Charts even though it
		// uses trading mode while this node uses financial-data mode.
		addChild(new ChartTraderPlugin(this));
	}

	@Override
	public String tagName()
	{
		return "Charts";
	}

	@Override
	public String description()
	{
		return CHARTS_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.CHARTS;
	}

	@Override
	public int getId()
	{
		return 1345;
	}
}
