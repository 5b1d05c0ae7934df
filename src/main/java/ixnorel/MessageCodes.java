package ixnorel;

/**
 * The base of the tables of warning codes the API server sends its clients; the tables hold their
 * codes as static constants.
 */
public abstract class MessageCodes {
    /**
     * Protected: only the subclass tables are built, never the base.
     */
    protected MessageCodes() {
    }
}
