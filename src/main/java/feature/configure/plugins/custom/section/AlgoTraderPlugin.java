/*
 * Trading-mode settings node bound to the algo trader configuration from the trader settings,
 * labelled Algo_Trader with its description constant and icon; it passes no layouts and adds no
 * child nodes.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconImage;
import trader.common.Icons;

public class AlgoTraderPlugin extends SettingsPlugin {
	public AlgoTraderPlugin(ConfigurationPlugin parentPlugin) {
		super(parentPlugin, getContext().getSettings().getTraderSettings().getAlgoTraderConfig(), false, ApplicationMode.TRADING);
	}

	@Override
	public String tagName() {
		return "Algo_Trader";
	}

	@Override
	public String description() {
		return ALGO_TRADER_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading) {
		return Icons.ALGO_TRADER;
	}
}
