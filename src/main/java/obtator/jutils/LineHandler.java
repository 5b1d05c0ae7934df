package obtator.jutils;

/**
 * Takes the lines of a text one by one, in their order.
 */
public interface LineHandler {

	/**
	 * Called once for each line.
	 */
	void handleLine(String line);
}
