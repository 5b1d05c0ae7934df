package riskfeed.api;

/**
 * An account as the risk feed sees it: its code.
 */
public interface AccountITF {
    /**
     * The only member: the risk feed tells accounts apart by this code.
     */
    String getAccountCode();
}
