package jfix;

/**
 * A report message handed to a connection's listener as it is added, changed or closed.
 */
public class ReportMessage {
}
