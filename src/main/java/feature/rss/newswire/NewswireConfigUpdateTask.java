/*
 * Runnable that looks up the configuration named by News_Configuration for the generic plugin and,
 * when it resolves to a CustomConfiguration element, passes that element and the panel to the
 * action's doUpdate.
 */
package feature.rss.newswire;

import feature.configure.ConfigurationElement;
import feature.configure.ConfigurationManager;
import feature.configure.plugins.custom.CustomConfiguration;
import feature.configure.plugins.generic.GenericPlugin;

class NewswireConfigUpdateTask implements Runnable {
	final NewswireConfigAction action;
	final NewswirePanel     owner;

	NewswireConfigUpdateTask(NewswirePanel owner, NewswireConfigAction action) {
		this.owner = owner;
		this.action = action;
	}

	public void run() {
		ConfigurationManager configuration =
				NewswirePanel.getClientStatic().getConfigurationManager();
		String configFile =
				configuration.getConfigName("News_Configuration", GenericPlugin.TYPE);
		// A missing configuration name or an element of another type leaves the panel unchanged.
		if (configFile != null) {
			ConfigurationElement element = configuration.getElement(configFile);
			if (element instanceof CustomConfiguration) {
				action.doUpdate((CustomConfiguration) element, owner);
			}
		}
	}
}
