/*
 * Connection option whose display text comes from the translator under a stored key, looked up
 * again on every toString call.
 */
package obtator.jclient;

import obtator.ji18n.Translator;

public class LocalizedOption extends obtator.jconnection.ConnectionOption {
	private final String key;

	private LocalizedOption(String key, String option, int value) {
		super(option, value);
		this.key = key;
	}

	@Override
	public String toString() {
		return Translator.get(key);
	}
}
