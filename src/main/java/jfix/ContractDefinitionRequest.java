package jfix;

/**
 * Request for the definition of a contract by its symbol (the ContractEntry's fields, sub type 5),
 * with a request id that its answer carries back. The answer is a user message of sub type 59
 * holding the definition's ContractEntry tags (contract id 6457, security type 310, exchange 306,
 * currency 15), or the reason (58) why there is none.
 */
public class ContractDefinitionRequest extends FixRequest {
    private final ContractEntry entry;
    private final String reqId;

    public ContractDefinitionRequest(ContractEntry entry) {
        this.entry = entry;
        // The number comes from a counter shared by every kind of request, so the third request of
        // any kind made gives "CD.3".
        reqId = "CD." + getRequestNumber();
    }

    public String getReqId() {
        return reqId;
    }

    public ContractEntry getEntry() {
        return entry;
    }

    @Override
    public void encode(StringBuffer sb) {
        entry.writeTo(sb);
        // Tag 6529 carries the id the answer brings back; "CD." is never empty, so appendString
        // always writes it.
        appendString(sb, 6529, reqId);
    }

    @Override
    public void logRequest() {
        jutils.Log.info("Contract definition requested  reqId=" + reqId + "  " + entry);
    }
}
