package solleza.xml;

/**
 * A result set of a histogram query: volume by price.
 */
public class ResultSetHistogram extends ResultSet {
}
