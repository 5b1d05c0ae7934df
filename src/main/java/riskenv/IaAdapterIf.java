package riskenv;

/**
 * The risk analysis side's link to the client: where its messages are logged.
 */
public interface IaAdapterIf {
    /**
     * Directory's default implementation writes the message to the client's log.
     */
    void logMessage(String message);
}
