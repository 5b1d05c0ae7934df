/*
 * Handles the cancelling of a scanner subscription. The message type read from input is the key
 * for the connection's ApiScanSession map. A found session is told about the cancellation through
 * reportError and the unsubscribe is logged. An unknown key gets ERROR_365 with that key attached.
 */
package ixnorel;

import java.util.Vector;

public class ScanCancelRequest extends MessageHandler {
    ScanCancelRequest(ApiContext context) {
        super(context);
    }

    @Override
    protected void parseFields(int fieldType, String s1, String s2, String s3)
            throws Exception {
        setMessageType(fieldType);
    }

    @Override
    protected void readFields(InputReader reader) throws Exception {
        // Status is read first and the message type second; reversing the order would swap the two
        // values.
        setStatus(readInt(reader));
        setMessageType(readInt(reader));
    }

    @Override
    protected Vector buildParams() {
        return null;
    }

    @Override
    protected void validate() throws ValidationException {
    }

    @Override
    protected void process() throws RequestException {
        try {
            // The lookup returns null for an unknown key. With trap at 0, that case is answered
            // with ERROR_365 and processing stops.
            ApiScanSession session = connection.getScanSessions().get(getMessageType());
            if (trap == 0) {
                if (session == null) {
                    connection.sendError(getMessageType(), ApiErrors.ERROR_365
                            .withLong(getMessageType()));
                    return;
                }
            }
            session.reportError(
                    "API scanner subscription cancelled: " + getMessageType());
            logLine("Unsubscribed to scanner.", 4);
            if (trap == 0) {
                return;
            }
            connection.sendError(getMessageType(),
                    ApiErrors.ERROR_365.withLong(getMessageType()));
        }
        catch (Exception e) {
            // Only the message is kept; the original exception and its stack trace are dropped.
            throw new RequestException(e.getMessage());
        }
    }
}
