/*
 * Financial-data settings node for the fundamentals window settings, which hands the base class
 * four layouts at once and loads its icon by name.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.Layout;

import ji18n.Language;

import trader.common.IconImage;
import trader.common.IconType;
import trader.common.Icons;

public class FundamentalsPlugin extends SettingsPlugin
{
	public FundamentalsPlugin(ConfigurationPlugin parentPlugin)
	{
		// The layout array order is overview, financials, analyst, ownership; each entry is read
		// from the same fundamentals settings object passed as the settings argument.
		super(parentPlugin, getContext().getSettings().getWindowSettings().getFundamentalsSettings(), false, 
				new Layout[]{
				getContext().getSettings().getWindowSettings().getFundamentalsSettings().getOverviewLayout(),
				getContext().getSettings().getWindowSettings().getFundamentalsSettings().getFinancialsLayout(),
				getContext().getSettings().getWindowSettings().getFundamentalsSettings().getAnalystLayout(),
				getContext().getSettings().getWindowSettings().getFundamentalsSettings().getOwnershipLayout()
		}, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String tagName()
	{
		return "Fundamentals";
	}

	@Override
	public String description()
	{
		return Language.a("Fundamentals_Desc");
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		// Unlike most sections, the icon is loaded by name as a standard icon on each call instead
		// of read from an Icons constant.
		return Icons.load("fundamental", IconType.STANDARD);
	}
}
