package jconnection;

/** The two audit trail reports: every entry, or the condensed summary table. */
public enum AuditType {
    DETAILS, SUMMARY
}
