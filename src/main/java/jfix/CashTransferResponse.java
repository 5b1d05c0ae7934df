/*
 * Wraps a received message as a cash transfer answer, reading its request id and error text from
 * its fields.
 */
package jfix;

/**
 * The server's answer to a CashTransferRequest.
 */
public class CashTransferResponse extends FixResponse {
    private final FixMessage message;

    public CashTransferResponse(FixMessage message) {
        this.message = message;
    }

    /**
     * Field 320 holds the request id that pairs this answer with its request.
     */
    public String getRequestId() {
        return message.getField(320);
    }

    public String getErrorText() {
        return message.getField(58);
    }
}
