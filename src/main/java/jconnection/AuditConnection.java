package jconnection;

import java.io.File;

import jclient.ClientContext;

import obtator.jconnection.Connection;

/** A connection that keeps a daily audit trail file and runs audit tasks on its own thread. */
public interface AuditConnection extends Connection {
    void runTask(Runnable task);

    /**
     * E.g. day "d" gives "d.audit.xml" in the settings directory: one file for each day text.
     */
    static String getAuditFilePath(String day) {
        return new File(ClientContext.getInstance().getSettingsDirectory(), day + ".audit.xml").getPath();
    }
}
