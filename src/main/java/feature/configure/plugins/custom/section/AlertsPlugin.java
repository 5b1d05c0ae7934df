/*
 * Financial-data settings node for the alert window settings, shown under the Alerts tag with its
 * description constant and the alerts icon.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;
import jclient.ClientContext;

import jcolumn.Layout;

import trader.common.IconImage;
import trader.common.Icons;

public class AlertsPlugin extends SettingsPlugin {
	public AlertsPlugin(ConfigurationPlugin parentPlugin) {
		// Passes the alert settings with a one-element layout array; the layout is fetched through
		// ClientContext.getInstance(), while the settings come from getContext().
		super(parentPlugin, getContext().getSettings().getWindowSettings().getAlertSettings(), false,
				new Layout[]{ClientContext.getInstance().getSettings().getWindowSettings().getAlertSettings().getLayout()}, ApplicationMode.FINANCIAL_DATA);
	}

	@Override
	public String tagName() {
		return "Alerts";
	}

	@Override
	public String description() {
		return ALERTS_DESCRIPTION;
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading) {
		return Icons.ALERTS;
	}
}
