package feature.selector;

/**
 * A feature of the program, known by its key; it is enabled once it has been made active.
 */
public class Feature {
	private final String key;
	private boolean active;

	public Feature(String key, boolean active) {
		this.key = key;
		this.active = active;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Reflects setActive, so the answer can change after construction.
	 */
	public boolean isEnabled() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getName() {
		return getKey();
	}

	/** what dialogs name the feature by: the feature itself, by its name */
	public Feature getDescriptor() {
		return this;
	}
}
