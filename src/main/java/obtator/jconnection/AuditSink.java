package obtator.jconnection;

/**
 * Receives the lines of the connection's audit trail.
 */
public interface AuditSink {
    /**
     * One call for each line of the connection's audit trail.
     */
    public void recordEntry(String message);
}
