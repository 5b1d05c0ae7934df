package jfix;

import jfix.FixDimensionRequest.RequestType;

/**
 * A request on the models of an account: list, create or delete a model, or ask for the accounts
 * of a currency. The request id is the key under which its answer (a ModelResponse) finds its caller.
 */
public class ModelRequest extends IdentifiedRequest {
    static final int TAG_REQUEST_TYPE = 6760;
    /**
     * Tag 1 is the FIX Account tag.
     */
    static final int TAG_ACCOUNT = 1;
    static final int TAG_MODEL = 6761;
    static final int TAG_VALUE = 6762;

    private final RequestType requestType;
    private final String account;
    private final String modelName;
    private final String value;

    public ModelRequest(RequestType requestType, String account, String modelName, String value) {
        super("M");
        this.requestType = requestType;
        this.account = account;
        this.modelName = modelName;
        this.value = value;
    }

    public String getRequestId() {
        return getReqId();
    }

    public RequestType getRequestType() {
        return requestType;
    }

    @Override
    public void encode(StringBuffer sb) {
        super.encode(sb);
        // The type is sent by its enum name, and ModelResponse reads it back with valueOf.
        // Renaming a RequestType constant therefore breaks replies.
        appendString(sb, TAG_REQUEST_TYPE, requestType.name());
        appendString(sb, TAG_ACCOUNT, account);
        // ModelResponse reads the model and value tags back as comma-separated lists.
        appendString(sb, TAG_MODEL, modelName);
        appendString(sb, TAG_VALUE, value);
    }
}
