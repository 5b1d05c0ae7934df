package jconnection;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import jfix.FixMessage;

import jutils.Log;

import obtator.jclient.login.LoginSettings;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.FixConnection;

/**
 * The logon session with the server: opens the connection, sends the logon with the user name,
 * reads the replies through LogonDispatcher and reports them to the login's controller.
 */
public class LogonSession {
    static final int HEARTBEAT_SECONDS = 30;

    private final ConnectionController owner;
    private final MessageDispatcher handler;
    /**
     * volatile, because connect replaces it while other threads, such as the heartbeat timer, read
     * it.
     */
    private volatile FixConnection session;
    private volatile boolean loggedOn;
    private Timer heartbeat;

    public LogonSession(ConnectionController owner) {
        this.owner = owner;
        this.handler = new MessageDispatcher(this);
    }

    public ConnectionController getOwner() {
        return owner;
    }

    public FixConnection getSession() {
        return session;
    }

    public MessageDispatcher getHandler() {
        return handler;
    }

    public boolean isLoggedOn() {
        return loggedOn;
    }

    public static String timestamp() {
        // A new SimpleDateFormat on each call, since that class is not thread-safe and several
        // threads stamp messages.
        return new SimpleDateFormat("yyyyMMdd-HH:mm:ss.SSS").format(new Date());
    }

    public void log(String kind, String time, String prefix, String text) {
        // In the log, field separators show as '|'. Only incoming messages are audited here;
        // outgoing ones go through the connection's sent listener.
        Log.log(kind + " " + time + " " + prefix + text.replace(FixMessage.SEPARATOR, '|'));
        if ("fix_in".equals(kind)) {
            audit(text);
        }
    }

    /** Connects to the server named by the login settings and sends the logon (35=A); called again, it reconnects. */
    public synchronized void connect() {
        // Cleared first, so that reconnect waits for the reply to this logon, not for an earlier
        // one.
        loggedOn = false;
        try {
            FixConnection opened = new FixConnection(LoginSettings.getHost(), LoginSettings.getPort());
            // Set before the dispatcher starts, so that onClosed can tell the live session from
            // one a later connect replaced.
            session = opened;
            opened.setSentListener(this::audit);
            new LogonDispatcher(this) {
                @Override
                protected void onClosed() {
                    // a session closed after a reconnect replaced it is not the live one; one the client closed
                    // itself (as before opening a settings file) is not lost
                    synchronized (LogonSession.this) {
                        if (session == opened) {
                            onDisconnected(opened.isConnected());
                        }
                    }
                }
            }.start();
            FixMessage logon = new FixMessage();
            logon.setField(35, "A");
            logon.setField(52, timestamp());
            // The standard FIX logon fields: no encryption (98=0), a 30-second heartbeat interval
            // (108), and the user name (553).
            logon.setField(98, "0");
            logon.setField(108, String.valueOf(HEARTBEAT_SECONDS));
            logon.setField(553, owner.getLoginParameters().getUserName());
            send(logon);
            // Releases awaitInitialization. After an IOException it is never reached, and that
            // wait times out.
            handler.onConnected();
        } catch (IOException e) {
            Log.log("Error: cannot connect to " + LoginSettings.getHost() + ":" + LoginSettings.getPort() + " - " + e);
            // A failed connect is reported to the controller, never thrown to the caller.
            owner.onLoginFailed(e.getMessage());
        }
    }

    public void send(FixMessage msg) throws IOException {
        log("fix_out", timestamp(), "LD: ", msg.toString());
        session.send(msg);
    }

    /** The server accepted the logon; heartbeats start and the controller takes over. */
    void handleLogon(String msgTxt) {
        loggedOn = true;
        startAudit();
        heartbeat = new Timer("Heartbeat", true);
        heartbeat.schedule(new TimerTask() {
            @Override
            public void run() {
                sendHeartbeat();
            }
        }, HEARTBEAT_SECONDS * 1000L, HEARTBEAT_SECONDS * 1000L);
        owner.onMessage(new ConnectionMessage(ConnectionMessage.LOGON, msgTxt));
    }

    private void sendHeartbeat() {
        FixMessage msg = new FixMessage();
        msg.setField(35, "0");
        try {
            send(msg);
        } catch (IOException e) {
            // A failed heartbeat closes the session instead of throwing on the timer thread.
            session.close();
        }
    }

    private void onDisconnected(boolean lost) {
        loggedOn = false;
        if (heartbeat != null) {
            // Heartbeats stop before the session is closed.
            heartbeat.cancel();
        }
        session.close();
        // The controller hears of the disconnect only when lost is set.
        if (lost) {
            owner.onMessage(new ConnectionMessage(ConnectionMessage.DISCONNECTED, null));
        }
    }

    // --- the audit trail: while the settings' audit flag is on, order messages in and out (new orders 6040=87, 35=F, G, 8, 9)
    // are written, on the connection's audit task thread, to this day's <day>.audit.xml in the settings directory (AuditTrailDialog shows it)
    private final AuditTrailWriter auditWriter = new AuditTrailWriter();

    static obtator.jconnection.AuditSink getAuditSink(LogonSession node) {
        return node.auditWriter;
    }

    private void startAudit() {
        String dir = jclient.ClientContext.getInstance().getSettingsDirectory();
        // The settings directory is created if absent, so the audit file can be opened in it.
        new java.io.File(dir).mkdirs();
        auditWriter.initAuditFile(dir,
            obtator.jutils.DayUtils.getDays(obtator.jutils.DateProvider.today()).get(0));
        // Whether anything is written follows the audit flag as it stands at logon.
        auditWriter.setAuditEnabled(jclient.ClientContext.getInstance().getSettings().getUISettings().m_audit);
    }

    void audit(String text) {
        FixMessage msg = new FixMessage(text);
        String type = msg.getField(35);
        if ("87".equals(msg.getField(6040)) || "F".equals(type) || "G".equals(type) || "8".equals(type) || "9".equals(type)) {
            // Every message in and out is parsed for this check. Only matching ones are handed to
            // the connection's task thread, so file writing stays off the caller's thread.
            session.runTask(new MessageForwarder(this, text));
        }
    }
}
