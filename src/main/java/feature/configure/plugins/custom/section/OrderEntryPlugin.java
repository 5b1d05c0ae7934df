/*
 * Trading-mode settings node for the order ticket configuration, named by the ORDER_ENTRY location
 * tag key and shown with its description constant and icon.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.panel.OrderEntryOptionsPlugin;
import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.IconImage;
import trader.common.Icons;
import trader.common.tag.DefaultLocationTag;

public class OrderEntryPlugin extends SettingsPlugin
{
	public OrderEntryPlugin(ConfigurationPlugin parentPlugin)
	{
		// The settings come through ClientContext.getInstance() rather than getContext(); the
		// options page is then added as the only child.
		super(parentPlugin, ClientContext.getInstance().getSettings().getTraderSettings().getOrderTicketConfig(), false, ApplicationMode.TRADING);
		addChild(new OrderEntryOptionsPlugin(this));
	}

	@Override
	public String tagName()
	{
		return DefaultLocationTag.ORDER_ENTRY.key();
	}

	@Override
	public String description()
	{
		return ORDER_ENTRY_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.ORDER_ENTRY;
	}
}
