/*
 * Builds, once and lazily, the trading-mode configuration page for API order precautions. getPanel
 * creates the page on its first call through buildSettingsPanel and keeps it behind the
 * panel-built flag. The page stacks two sections with gaps between them and glue at the bottom.
 * The first is a warnings section of three bypass options, shown only when the API is enabled and
 * trading actions are permitted. The second is an order-types section fed by the API order
 * settings.
 */
package feature.configure.plugins.custom.panel;

import feature.configure.panels.custom.driver_panels.OrderTypesPanel;
import feature.configure.panels.generic.BasePanel;
import feature.configure.panels.generic.OptionsPanel;
import feature.configure.panels.generic.SettingsPanel;
import feature.configure.plugins.generic.ConfigurationPlugin;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;

import jclient.ApplicationMode;

import jfix.Contract2;

import belvalio.ApiSettings;

import trader.common.Spacers;
import trader.common.tag.DefaultLocationTag;

public class PrecautionsPlugin extends ConfigurationPlugin
{
	public PrecautionsPlugin(ConfigurationPlugin parentPlugin)
	{
		super(parentPlugin, ApplicationMode.TRADING);
	}

	@Override
	public String tagName()
	{
		return "Precautions";
	}

	@Override
	public BasePanel getPanel()
	{
		// The built flag makes page construction run at most once; later calls return the panel
		// stored by setPanel.
		if (!isPanelBuilt())
		{
			setPanel(buildSettingsPanel());
			setPanelBuilt(true);
		}

		return super.getPanel();
	}

	/**
	 * @return the initial option panel
	 */
	private SettingsPanel buildSettingsPanel()
	{
		// The order-types section is built before any check, so the API order settings are read
		// even when the API is disabled; a null result means that section is left out.
		SettingsPanel filteredListPanel = buildFilteredListPanel();

		boolean useClient = getContext().isApiEnabled();

		OptionsPanel warningsPanel = null;
		// Both conditions must hold; otherwise warningsPanel stays null and no warnings section is
		// added.
		if(useClient && getContext().getPermissions().allowsTradingAction())
		{
			warningsPanel = buildWarningsPanel();
		}
		
		SettingsPanel panel = new SettingsPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		if (warningsPanel != null)
		{
			panel.addSection(warningsPanel);
		}
		panel.add(Spacers.createGap());
		// The filtered list appears only when the API is enabled, with an extra gap above it; with
		// the API off, only one gap and the glue follow.
		if(getContext().isApiEnabled())
		{
			panel.add(Spacers.createGap());
			if (filteredListPanel != null)
			{
				panel.addSection(filteredListPanel);
				panel.add(Spacers.createGap());
			}
		}

		// Vertical glue takes up leftover height so the sections stay at the top of the vertical
		// BoxLayout.
		panel.add(Box.createVerticalGlue());

		return panel;
	}

	public OptionsPanel buildWarningsPanel()
	{
		OptionsPanel warningsPanel = new OptionsPanel();
		warningsPanel.setBorder(DefaultLocationTag.API_PRECAUTIONS.createBorder());

		// The options are added in this order: order precautions, bond warning, then YTW warning.
		addOrderPrecautionsOption(warningsPanel);

		addBondWarningOption(warningsPanel);

		addYtwWarningOption(warningsPanel);

		return warningsPanel;
	}

	/**
	 * Adds an option to bypass the YTW warning for API orders
	 */
	public void addYtwWarningOption(OptionsPanel warningsPanel)
	{
		warningsPanel.addOption(new YtwWarningBypassOption(this, "Bypass_YTW_warning_for_API_Orders", ApplicationMode.TRADING));
	}

	/**
	 * Adds an option to bypass the bond warning for API orders
	 */
	public void addBondWarningOption(OptionsPanel warningsPanel)
	{
		warningsPanel.addOption(new BondWarningBypassOption(this, "Bypass_Bond_warning_for_API_Orders", ApplicationMode.TRADING));
	}

	/**
	 * Adds an option to bypass the order precautions for API orders
	 */
	public void addOrderPrecautionsOption(OptionsPanel warningsPanel)
	{
		warningsPanel.addOption(new OrderPrecautionsBypassOption(this, "Bypass_Order_Precautions_for_API_Orders", ApplicationMode.TRADING));
	}

	/**
	 * Creates the panel to handle filtered orders
	 */
	private SettingsPanel buildFilteredListPanel()
	{
		List<String> types = getContext().getApiOrderSettings().getOrderTypes();
		// Returns null in three cases: there is no type list, the list is empty, or every code in
		// it maps to Contract2.NONE.
		if (types == null)
		{
			return null;
		}

		if (!types.isEmpty())
		{
			List<String> list = new ArrayList<String>();
			for (String t : types)
			{
				// fromCode is called with false, and codes that resolve to NONE are dropped; for
				// example, three codes with one resolving to NONE give a panel of two.
				if (!Contract2.NONE.equals(Contract2.fromCode(t, false)))
				{
					list.add(t);
				}
			}
			if (!list.isEmpty())
			{
				SettingsPanel panel = new OrderTypesPanel(list.toArray());
				panel.setBorder(DefaultLocationTag.API_ORDER_TYPES.createBorder());
				return panel;
			}
		}

		return null;
	}

	public static ApiSettings getApiSettings()
	{
		return getContext().getSettings().getApiSettings();
	}

	@Override
	public int getId()
	{
		return 408;
	}
}
