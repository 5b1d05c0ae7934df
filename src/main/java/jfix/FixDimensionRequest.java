package jfix;

/**
 * A request about the account structure (models and their accounts).
 */
public class FixDimensionRequest {
    public enum RequestType {
        /**
         * Each constant names one kind of request on models or accounts.
         */
        LIST_MODELS, CREATE_MODEL, DELETE_MODEL, DELETE_MODEL_WITH_REALLOCATION, GET_ACCOUNTS
    }
}
