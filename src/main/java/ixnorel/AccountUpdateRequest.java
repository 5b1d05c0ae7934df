/*
 * Starts or stops account updates on the connection. parseFields reads the account code and sets
 * the request type to START_UPDATE. validate rejects restricted clients and, for multi-account
 * clients, requires a known account code. For advisors with a single account, validate substitutes
 * the default code. buildParams turns the status, request type and code into the outgoing field
 * list, while subscribeAccount and stopUpdates drive the connection's subscription.
 */
package ixnorel;

import java.util.Vector;

import feature.configure.AccountCode;

import jclient.ClientContext;

import jutils.StringUtilityEx;

public abstract class AccountUpdateRequest extends MessageHandler {

    protected AccountCode accountCode;
    protected EMsgAccountRequestor.ReqType requestType;

    AccountUpdateRequest(ApiContext server) {
        super(server);
    }

    /**
     * Returns null when no code has been set; otherwise it returns the code string held by the
     * AccountCode.
     */
    String getAccountCode() {
        if (accountCode == null) {
            return null;
        }
        return accountCode.getCode();
    }

    @Override
    protected void parseFields(int messageVersion, String accountCode, String ignored, String charset) throws Exception {

        setMessageType(messageVersion);

        // A null or empty code leaves any earlier accountCode in place; the text is upper-cased
        // first, so "du123" is looked up as "DU123".
        if (StringUtilityEx.isNotEmpty(accountCode)) {
            this.accountCode = AccountCode.valueOf(accountCode.toUpperCase());
        }
        this.requestType = EMsgAccountRequestor.ReqType.START_UPDATE;
    }

    @Override
    protected Vector<String> buildParams() {

        Vector<String> params = new Vector<String>();
        params.add(Integer.toString(getStatus()));
        params.add(Integer.toString(requestType.ordinal()));
        // The code is added only from status 2 upward; with status 1 the list holds just the
        // status and the request type's ordinal.
        if (getStatus() >= 2)
        {
            params.add(getAccountCode());
        }
        return params;
    }
    
    @Override
    protected void validate() throws ValidationException {
        
        if (ClientContext.getInstance().isRestricted()) {
            throw new ValidationException(ApiErrors.ERROR_142);
            
        }
        if (ClientContext.getInstance().isMultiAccount()) {

        	// For multi-account clients only START_UPDATE needs a known code; any other request
        	// type passes validation here.
        	if (this.requestType != EMsgAccountRequestor.ReqType.START_UPDATE) {
        		return;
        	}
        
        	String accountCode = getAccountCode();

        	if (!StringUtilityEx.isNotEmpty(accountCode)){
                throw new ValidationException("The account code is required for this operation.");
        	} else if (ClientContext.getInstance().getAccountManager().getAccountNames() == null || !ClientContext.getInstance().getAccountManager().getAccountNames().contains(accountCode)) {
                throw new ValidationException("Invalid account code '" + accountCode + "'.");
            }
        } else {
        	logLine("Account code is ignored for non multiple account customers.", 4);
        	// For single-account advisors the parsed code is replaced with the default account
        	// code, so describe and buildParams report that one.
        	if (ClientContext.getInstance().isAdvisor()) {
        		this.accountCode = AccountCode.valueOf(
        				ClientContext.getInstance().getDefaultAccountCode()
        				);
        	}
        }
    }

    protected void stopUpdates(boolean stopUpdates) throws RequestException {
        if(stopUpdates) {
            subscribeAccount(connection.getAccount(), EMsgAccountRequestor.ReqType.STOP_UPDATE);
        }
    }
    
    /**
     * STOP_UPDATE ignores accountCode and just unsubscribes; any other type subscribes with this
     * handler attached. Any Throwable is logged and rethrown as a RequestException that carries
     * only its message.
     */
    protected void subscribeAccount(String accountCode, EMsgAccountRequestor.ReqType isSubscribe) throws RequestException {
        try {
            if (isSubscribe == EMsgAccountRequestor.ReqType.STOP_UPDATE) {
                connection.unsubscribeAccount();
                return;
            }

            logLine("Client {" + connection.getClientId() + "} subscribing to account [" + accountCode + "] updates.",
                            5);
            connection.subscribeAccount(accountCode, this);
        } catch (Throwable t) {
        	StringUtilityEx.logError(t);
            throw new RequestException(t.getMessage());
        }
    }

    @Override
    protected String describe() {
        FieldBuilder fb = new FieldBuilder(this);
        fb.add("acctCode", getAccountCode());
        fb.add("accountRequestType", requestType);
        return fb.toString();
    }

}
