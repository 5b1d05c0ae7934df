package obtator.jconnection;

/**
 * A receiver of what a connection's protocol decodes; a protocol's own listener extends it with
 * the messages it knows.
 */
public interface CodeListener {
}
