/*
 * Trading-mode settings node for the yield optimizer window settings, labelled Yield_Optimizer.
 * Its constructor builds primary and secondary sub-settings nodes keyed by YieldOptimizerKeys and
 * titled by location tag keys.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.SubSettingsPlugin;
import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;
import feature.yieldoptimizer.YieldOptimizerKeys;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconImage;
import trader.common.Icons;
import trader.common.tag.DefaultLocationTag;

public class YieldOptimizerPlugin extends SettingsPlugin
{
	public YieldOptimizerPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, getContext().getSettings().getWindowSettings().getYieldOptimizerSettings(), false, ApplicationMode.TRADING);

		// Each sub-settings node receives this node as its parent; no reference to either one is
		// kept in this class.
		new SubSettingsPlugin(this, YieldOptimizerKeys.PRIMARY, DefaultLocationTag.YIELD_OPTIMIZER_PRIMARY.key(), ApplicationMode.TRADING);
		new SubSettingsPlugin(this, YieldOptimizerKeys.SECONDARY, DefaultLocationTag.YIELD_OPTIMIZER_SECONDARY.key(), ApplicationMode.TRADING);
	}

	@Override
	public String tagName()
	{
		return "Yield_Optimizer";
	}

	@Override
	public String description()
	{
		return YIELD_OPTIMIZER_DESCRIPTION;
	}

	/**
	 * Holds the YIELD_OPTIMIZER tag key, read once when the class is initialised.
	 */
	public static String title = DefaultLocationTag.YIELD_OPTIMIZER.key();

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.YIELD_OPTIMIZER;
	}
}
