package feature.rss.newswire;

/**
 * What a newswire panel does with its saved configuration: adds it when the panel opens, updates
 * it when the title or contracts change, and removes it when the window closes.
 */
enum NewswireConfigAction {
	ADD,
	UPDATE,
	REMOVE;

	/** Applies the action to the configuration listing the newswire panels. */
	void doUpdate(feature.configure.plugins.custom.CustomConfiguration configuration, NewswirePanel panel) {
		// ADD and UPDATE behave the same: a panel not yet listed is added, and a listed one is
		// updated.
		if (this == REMOVE) {
			configuration.remove(panel);
		} else if (configuration.contains(panel)) {
			configuration.update();
		} else {
			configuration.add(panel);
		}
	}
}
