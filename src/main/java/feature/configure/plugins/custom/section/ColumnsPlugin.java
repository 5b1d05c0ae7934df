/*
 * Financial-data configuration node whose page is a single ColumnSelectionPanel, created once on
 * the first request and reused afterwards.
 */
package feature.configure.plugins.custom.section;

import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.SettingsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import jclient.ApplicationMode;

import trader.common.tag.DefaultLocationTag;

public class ColumnsPlugin extends ConfigurationPlugin
{
	private ColumnSelectionPanel columnsPanel;

	@Override
	public String tagName()
	{
		// The tag name comes from the COLUMNS location tag key rather than from a literal string.
		return DefaultLocationTag.COLUMNS.key();
	}

	public ColumnsPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public BasePanel getPanel()
	{
		if (!isPanelBuilt())
		{
			setPanel(getColumnsPanel());
			setPanelBuilt(true);
		}

		return super.getPanel();
	}

	private SettingsPanel getColumnsPanel()
	{
		// The field keeps the panel so repeated calls return the same instance, which is also the
		// one given to setPanel.
		if (columnsPanel == null)
		{
			columnsPanel = new ColumnSelectionPanel(this);
		}

		return columnsPanel;
	}
}
