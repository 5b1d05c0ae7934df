package jfix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jfix.FixDimensionRequest.RequestType;

/**
 * The server's answer to an ModelRequest: the request id and type, the account, the model names with
 * their values (comma separated in the reply), and the error text when the request failed.
 */
public class ModelResponse extends FixResponse {
    /**
     * Tag 58 is the FIX Text tag.
     */
    static final int TAG_ERROR = 58;

    private final FixMessage message;

    public ModelResponse(FixMessage message) {
        this.message = message;
    }

    public String getRequestId() {
        return message.getField(320);
    }

    public RequestType getRequestType() {
        // valueOf throws IllegalArgumentException for an unknown name and NullPointerException
        // when the field is missing.
        return RequestType.valueOf(message.getField(ModelRequest.TAG_REQUEST_TYPE));
    }

    public String getAccount() {
        return message.getField(ModelRequest.TAG_ACCOUNT);
    }

    public List getModelNames() {
        return split(message.getField(ModelRequest.TAG_MODEL));
    }

    public List getValues() {
        return split(message.getField(ModelRequest.TAG_VALUE));
    }

    /** For a list of accounts, the account codes. */
    public List getResult() {
        // Account codes come back in the value tag.
        return getValues();
    }

    public String getErrorText() {
        return message.getField(TAG_ERROR);
    }

    private static List split(String list) {
        // A null or empty field gives an empty, modifiable list. "a,,b" gives a, "" and b, and
        // trailing empty parts are dropped, so "a,b," gives a and b.
        return list == null || list.length() == 0 ? new ArrayList() : new ArrayList(Arrays.asList(list.split(",")));
    }

    public String toString() {
        return message.toString();
    }
}
