/*
 * Financial-data configuration section that groups display settings under four child pages:
 * options, style, layout and extras. Its description is looked up through Language by the
 * Display_Desc key, and getId returns a fixed number.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.custom.panel.DisplayExtrasPlugin;
import feature.configure.plugins.custom.panel.DisplayLayoutPlugin;
import feature.configure.plugins.custom.panel.DisplayOptionsPlugin;
import feature.configure.plugins.custom.panel.StylePlugin;
import feature.configure.plugins.generic.ConfigurationPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;

import ji18n.Language;

import trader.common.IconImage;
import trader.common.Icons;

public class DisplayPlugin extends ConfigurationPlugin
{
	public DisplayPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, ApplicationMode.FINANCIAL_DATA);

		// Children are added in display order, and each receives this node as its parent.
		addChild(new DisplayOptionsPlugin(this));
		addChild(new StylePlugin(this));
		addChild(new DisplayLayoutPlugin(this));
		addChild(new DisplayExtrasPlugin(this));
	}

	@Override
	public String tagName()
	{
		return "Display";
	}

	@Override
	public String description()
	{
		return Language.a("Display_Desc");
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading)
	{
		return Icons.DISPLAY;
	}

	@Override
	public int getId()
	{
		return 3160;
	}
}
