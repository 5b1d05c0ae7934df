/*
 * Decodes an account-data request from the input reader, then asks the client session for account
 * data of the decoded request type; messages of version 2 and later also carry an account filter.
 */
package ixnorel;

import feature.configure.AccountFilter;

public class AccountRequest extends AccountMessage {

    AccountRequest(ApiContext connection) {
        super(connection);
    }

    @Override
    protected void readFields(InputReader reader) throws Exception {
        setStatus(readInt(reader));
        reqType = EMsgAccountRequestor.ReqType.getType(readInt(reader));
        if (getStatus() >= 2) {
            accountSubscription = AccountFilter.parse(readString(reader));
        }
        setMessageType(Integer.MAX_VALUE);
    }

    @Override
    protected void process() throws RequestException {
        requestAccountData(getClientSession(), reqType);
    }
}
