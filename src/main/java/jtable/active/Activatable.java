package jtable.active;

/**
 * A component whose active (live-updating) state can be switched.
 */
public interface Activatable {

	/**
	 * True turns live updating on, false turns it off.
	 */
	void setActiveState(boolean enabled);
}
