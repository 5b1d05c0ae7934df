package solleza.xml;

/**
 * The close of the trading session at the event time; the session's next open follows as an
 * {@link Open}.
 */
public class Close extends Event {
}
