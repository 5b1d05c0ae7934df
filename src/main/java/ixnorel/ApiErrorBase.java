package ixnorel;

/**
 * The base of the tables of error codes the API server sends its clients; the tables hold their
 * codes as static constants.
 */
public abstract class ApiErrorBase {
    /**
     * Protected and empty: only the error tables subclass it, and it holds no state.
     */
    protected ApiErrorBase() {
    }
}
