package feature.mt.shared;

/**
 * A request to the news service could not be made.
 */
public class NewsException extends Exception {
    public NewsException(String message) {
        // Carries only a message; no cause is kept.
        super(message);
    }
}
