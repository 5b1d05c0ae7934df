package solleza.xml;

/**
 * A result set of bars.
 */
public class ResultSetBar extends ResultSet {
}
