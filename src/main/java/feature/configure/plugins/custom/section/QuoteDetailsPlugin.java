/*
 * Financial-data settings node for the quote details window settings, with a Columns page as its
 * only child.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import trader.common.IconImage;
import trader.common.Icons;
import trader.common.tag.DefaultLocationTag;

public class QuoteDetailsPlugin extends SettingsPlugin
{
	public QuoteDetailsPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, getContext().getSettings().getWindowSettings().getQuoteDetailsSettings(), false, ApplicationMode.FINANCIAL_DATA);
		// The ColumnsPlugin child writes its column choice into this same quote details layout,
		// and marks the config changed when the choice differs.
		addChild(new ColumnsPlugin(this));
	}

	@Override
	public String tagName()
	{
		return "Quote_Details";
	}

	@Override
	public String description()
	{
		return QUOTE_DETAILS_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.QUOTE_DETAILS;
	}
}
