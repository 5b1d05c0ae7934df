/*
 * Financial-data settings node for the indicator settings. The constructor builds two
 * SubSettingsPlugin objects, one for primary and one for secondary indicators, each with this node
 * as parent. It then adds an IndicatorSettingsPlugin as a child.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.IndicatorSettingsPlugin;
import feature.configure.plugins.custom.SubSettingsPlugin;
import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import jcolumn.ColumnRegistry;

import trader.common.IconImage;
import trader.common.Icons;

public class IndicatorsPlugin extends SettingsPlugin
{
	public IndicatorsPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, getContext().getSettings().getWindowSettings().getIndicatorSettings(), false, ApplicationMode.FINANCIAL_DATA);
		// Both sub-settings nodes are built before the IndicatorSettingsPlugin child is added, and
		// each receives this node as parent.
		createPrimaryIndicatorsPlugin();
		createSecondaryIndicatorsPlugin();

		addChild(new IndicatorSettingsPlugin(this));
	}

	private SubSettingsPlugin createPrimaryIndicatorsPlugin()
	{
		// Keyed by ColumnRegistry.PRIMARY_INDICATORS; the secondary helper differs only in its
		// key.
		return new SubSettingsPlugin(this, ColumnRegistry.PRIMARY_INDICATORS, "", ApplicationMode.FINANCIAL_DATA);
	}

	private SubSettingsPlugin createSecondaryIndicatorsPlugin()
	{
		return new SubSettingsPlugin(this, ColumnRegistry.SECONDARY_INDICATORS, "", ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String tagName()
	{
		return INDICATORS_NAME;
	}

	@Override
	public String description()
	{
		return INDICATORS_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.INDICATORS;
	}
}
