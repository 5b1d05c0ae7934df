package obtator.jutils;

/**
 * Receives the tokens of a delimited text one at a time.
 */
public interface TokenHandler {
	void resolve(String token);
}
