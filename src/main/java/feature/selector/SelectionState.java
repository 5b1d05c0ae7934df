/*
 * Mutable holder for a selection's name, enabled flag and index, which start as null, false and
 * zero until they are set.
 */
package feature.selector;

public final class SelectionState {
	private String name;
	private boolean enabled;
	private int index;
	
	public String getName() {
		return name;
	}
	
	public boolean isEnabled() {
		return enabled;
	}
	
	public int getIndex() {
		return index;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
