package jfix;

import jclient.ClientContext;

/**
 * A request to move cash between two accounts; its answer is a CashTransferResponse with the same
 * request id.
 */
public class CashTransferRequest extends IdentifiedRequest {
    private final String fromAccount;
    private final String toAccount;
    private final String currency;
    private final String amount;

    public CashTransferRequest(String fromAccount, String toAccount, String currency, String amount) {
        super("T");
        this.fromAccount = fromAccount;
        this.toAccount = toAccount;
        this.currency = currency;
        this.amount = amount;
    }

    public String getRequestId() {
        return getReqId();
    }

    /** Sends the request on the session's connection; false when it could not be sent. */
    public static boolean send(CashTransferRequest request) {
        // Uses the session's shared connection; the answer comes later as a CashTransferResponse.
        return ClientContext.instance().send(request);
    }

    @Override
    public void encode(StringBuffer sb) {
        super.encode(sb);
        // Tag 1 carries the account the cash leaves; tag 6763 the one it goes to.
        appendString(sb, 1, fromAccount);
        appendString(sb, 6763, toAccount);
        appendString(sb, 15, currency);
        // The amount goes as the text given, with no number check here.
        appendString(sb, 6764, amount);
    }
}
