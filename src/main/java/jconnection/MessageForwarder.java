/*
 * Runnable that passes one message to the session's audit sink when one is set; without a sink,
 * the message is dropped.
 */
package jconnection;

import obtator.jconnection.AuditSink;

class MessageForwarder implements Runnable {
    final String message;
    final LogonSession owner;
    MessageForwarder(LogonSession owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    public void run() {
        AuditSink handler = LogonSession.getAuditSink(this.owner);
        if (ServiceRouting.debug || handler != null) {
            handler.recordEntry(this.message);
        }
    }
}
