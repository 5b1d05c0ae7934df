package obtator.jutils;

/**
 * Counter the menus read; zero in normal runs.
 */
public class ControlState {
	/**
	 * Static, so there is one counter for the whole program; it starts at zero.
	 */
	public static int counter = 0;
}
