/*
 * Builds, on first request, the financial-data configuration page for style settings. It stacks
 * the style options, monitored style and style extras panels in one column with a gap after each.
 * getPanel keeps the built panel behind the panel-built flag.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.StyleExtrasPanel;
import feature.configure.panels.custom.driver_panels.StyleOptionsPanel;
import feature.configure.panels.custom.monitored_panels.MonitoredStylePanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.SettingsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import jclient.ApplicationMode;

import veldaren.plaf.GridBagBuilder;

import trader.common.Spacers;

public class StylePlugin extends ConfigurationPlugin
{
	public StylePlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String tagName()
	{
		return "Style";
	}

	@Override
	public BasePanel getPanel()
	{
		if (!isPanelBuilt())
		{
			setPanel(buildStylePanel());
			setPanelBuilt(true);
		}

		return super.getPanel();
	}

	/**
	 * @return the initial option panel
	 */
	private SettingsPanel buildStylePanel()
	{
		SettingsPanel panel = new SettingsPanel();
		// The single constraints template places each component at column 0 with horizontal weight
		// 1.0 and no vertical weight. It anchors them north-west, fills them horizontally and uses
		// zero insets, so each panel spans the full width.
		GridBagBuilder lm = new GridBagBuilder(panel, new GridBagConstraints[] {new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0)});

		lm.add((Component) new StyleOptionsPanel());
		lm.add(Spacers.createGap());
		lm.add((Component) new MonitoredStylePanel());
		lm.add(Spacers.createGap());
		lm.add((Component) new StyleExtrasPanel());
		lm.add(Spacers.createGap());

		// Called only after every component and gap has been added to the builder.
		lm.finish();

		return panel;
	}
}
