/*
 * Trading-mode settings node for the advisor settings, shown with the advisor icon. It offers two
 * helpers. The instance one applies the stored setting named by an advisor tag through the
 * settings manager. The static one saves the tag text under the Advisor key for a context's
 * profile.
 */
package feature.configure.plugins.custom.section;

import feature.configure.plugins.generic.ConfigurationPlugin;
import feature.configure.plugins.generic.SettingsPlugin;

import javax.swing.JTree;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.IconImage;
import trader.common.Icons;
import trader.common.tag.Tag;

public class AdvisorPlugin extends SettingsPlugin {
	public AdvisorPlugin(ConfigurationPlugin parentPlugin) {
		super(parentPlugin, getContext().getAdvisorSettings(), false, ApplicationMode.TRADING);
	}

	@Override
	public String tagName() {
		return "Advisor";
	}

	@Override
	public IconImage icon(JTree tree, boolean isLoading) {
		return Icons.ADVISOR;
	}

	public void applyAdvisorSettings(Tag advisorName) {
		// The setting is found by the tag's text, and its value is handed to the settings
		// manager's apply.
		getContext().getSettingsManager().apply(getSetting(advisorName.text()).getValue());
	}

	public static void applyAdvisorSettingsTo(final ClientContext context, Tag advisorName) {
		// This saves and does not apply: the advisor tag text is stored under the Advisor key for
		// the given context's current profile.
		context.getSettingsManager().save("Advisor", advisorName.text(), context.getProfile());
	}
}
