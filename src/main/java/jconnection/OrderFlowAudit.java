package jconnection;

/**
 * Whether the server asked for the order flow to be audited.
 */
public class OrderFlowAudit {
    /** Unknown until the server says; entries wait until then. */
    public enum AuditState {
        /**
         * The starting state: until the server answers, neither TRUE nor FALSE applies.
         */
        AUDIT_UNKNOWN,
        AUDIT_TRUE,
        AUDIT_FALSE
    }
}
