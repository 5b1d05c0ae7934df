package jfix;

/**
 * A request about the account structure (models and their accounts).
 */
public class FixDimensionRequest {
    public enum RequestType {
        CREATE_MODEL, DELETE_MODEL, GET_ACCOUNTS
    }
}
