/*
 * Holds audit entries until auditing is switched on or off, then appends each formatted entry to
 * an XML trail file whose closing tag always sits at the end. While the state is AUDIT_UNKNOWN,
 * recordEntry only queues entries; setAuditEnabled settles the state and flushPending replays the
 * queue (when enabled) or drops it. initAuditFile must set auditFilePath before the first write,
 * and it deletes a trail left from more than a day ago. The file is opened lazily on the first
 * write; each write overwrites the footer with the entry and then writes the footer again.
 */
package jconnection;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jclient.ClientContext;

import jconnection.OrderFlowAudit.AuditState;

import jfix.FixFormatter;

import jutils.Log;
import jutils.thread.TaskQueue;

import obtator.jconnection.AuditSink;

//writes audit entries to an XML audit trail file
public class AuditTrailWriter implements AuditSink {
    //information necessary to switch to actual writes
    private AuditState auditState = AuditState.AUDIT_UNKNOWN;
    /**
     * Raw list of String entries that arrived while the state was AUDIT_UNKNOWN; it is null when
     * nothing is queued.
     */
    private List pendingEntries;

    /**
     * Null until the first write opens it and again after closeAuditFile; between writes its
     * position sits at the start of the footer.
     */
    private RandomAccessFile auditFile;
    public String auditFilePath;

    private final TaskQueue executor = TaskQueue.create("ViewAudit", 1000);

    public static final String AUDIT_TRAIL_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<AuditTrail>\n";
    public static final String AUDIT_TRAIL_FOOTER = "</AuditTrail>\n";
    public static final String AUDIT_FILE_SUFFIX = ".audit.xml";
    /**
     * 1000*60*60*24 = 86,400,000 ms, the age past which initAuditFile deletes an old trail.
     */
    private static final int ONE_DAY_MILLIS = 1000*60*60*24;

    public static String auditFileName(String clientId) {
        String dir = ClientContext.getInstance().getDataDir();
        return Log.path(dir, clientId) + AUDIT_FILE_SUFFIX;
    }

    public void setAuditEnabled(boolean enabled) {
        if (enabled) {
            auditState = AuditState.AUDIT_TRUE;
            if (ServiceRouting.debug) {
                auditState = AuditState.AUDIT_FALSE;
            }
        } else {
            auditState = AuditState.AUDIT_FALSE;
        }
        // The flush comes after the state is set, so replayed entries take the write path instead
        // of going back into the queue.
        flushPending();
    }

    private void flushPending() {
        if (!ServiceRouting.debug) {
            if (pendingEntries == null) {
                return;
            }
            if (auditState == AuditState.AUDIT_TRUE) {
                for (int i = 0; i < pendingEntries.size(); ++i) {
                    recordEntry((String) pendingEntries.get(i));
                }
            }
        }
        // Reset to null whether the entries were written or dropped, so a later unknown state
        // starts a fresh list.
        pendingEntries = null;
    }

    private void openAuditFile() {
        try {
            auditFile = new RandomAccessFile(auditFilePath, "rw");
            // An empty file gets only the header; the first writeAuditEntry adds the footer after
            // its entry.
            if (!ServiceRouting.debug && auditFile.length() == 0L) {
                auditFile.write(AUDIT_TRAIL_HEADER.getBytes());
                return;
            }
            // For an existing trail, seek back over the 14-byte footer "</AuditTrail>\n": a
            // 200-byte file is positioned at 186, so the next entry overwrites the footer.
            auditFile.seek(auditFile.length() - AUDIT_TRAIL_FOOTER.length());
        } catch (Exception e) {
            Log.log("Error: openAuditLogFile");
        }
    }

    private void writeAuditEntry(String auditEntry) {
        if (auditFile == null || auditEntry == null) {
            return;
        }
        try {
            auditFile.write(auditEntry.getBytes());
            auditFile.write(AUDIT_TRAIL_FOOTER.getBytes());
            // Writing the footer after every entry and seeking back before it keeps the file
            // closed with </AuditTrail> after each write.
            auditFile.seek(auditFile.length() - AUDIT_TRAIL_FOOTER.length());
        } catch (Exception e) {
            Log.log("Error: writeAuditLogFile");
        }
    }

    public void closeAuditFile() {
        if (ServiceRouting.debug || auditFile != null) {
            try {
                auditFile.close();
            } catch (Exception e) {
                Log.log("Error: closeAuditLogFile");
            }
            auditFile = null;
        }
    }

     public void initAuditFile(String dir, String clientId) {
        auditFilePath = Log.path(dir, clientId) + AUDIT_FILE_SUFFIX;
        File f = new File(auditFilePath);
        if (f.exists()) {
            Calendar c = Calendar.getInstance();
            if (ServiceRouting.debug || c != null) {
                long lastModified = f.lastModified();
                long curDate = c.getTime().getTime();

                // The age is taken from the file's last-modified time. A trail over a day old is
                // deleted, so openAuditFile later finds no file and starts a new one with the
                // header.
                if (!ServiceRouting.debug && (curDate - lastModified) > ONE_DAY_MILLIS) {
                    f.delete();
                }
            }
        }
     }

    public void recordEntry(String entry) {
        // Before auditing is settled, entries are only queued, in arrival order.
        if (!ServiceRouting.debug && auditState == AuditState.AUDIT_UNKNOWN) {
            if (pendingEntries == null) {
                pendingEntries = new ArrayList();
            }

            pendingEntries.add(entry);
            return;
        }

        // Outside ServiceRouting.debug, an unknown state has already returned above, so only
        // AUDIT_TRUE reaches the write.
        if (auditState != (ServiceRouting.debug ? AuditState.AUDIT_UNKNOWN : AuditState.AUDIT_FALSE)) {
            String formatted = FixFormatter.format(entry);
            // Entries that FixFormatter turns into blank text are skipped and do not open the
            // file.
            if (!Log.isBlank(formatted)) {
                if (!ServiceRouting.debug && auditFile == null) {
                    openAuditFile();
                }

                if (auditFile != null) {
                    writeAuditEntry(formatted);
                }
            }
        }
    }

    public void submit(Runnable task) {
        executor.submit(task);
    }
}
