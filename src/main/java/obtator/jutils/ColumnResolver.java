package obtator.jutils;

/**
 * Receives the tokens of a delimited text one at a time.
 */
public interface ColumnResolver {
	/**
	 * Takes one token per call.
	 */
	void resolve(String token);
}
