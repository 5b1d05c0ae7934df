/*
 * Parses each FIX message on the logon connection, logs it in the session, and routes it by its
 * tag 35 type. Logons go to the session; user messages go to the handler or to the market data
 * manager by sub type; rejects, execution reports and XML messages go to the session handler;
 * heartbeats, test requests and bulletins are only logged or posted. Raw input and output hooks do
 * nothing, and compressed or auth messages are logged as errors.
 */
package jconnection;

import jfix.FixMessage;
import jfix.RejectMessage;

import jutils.Log;

//dispatches incoming messages on the logon connection
public class LogonDispatcher extends AbstractFixConnection {
    /**
     * Session that handles logons and supplies both the handler and the fix_in log.
     */
    private final LogonSession connection;
    public LogonDispatcher(LogonSession connection) {
        super("LogonDispatcher", connection.getSession().getChannel());
        this.connection = connection;
    }

    /**
     * Raw bytes are ignored; only the parsed messages passed to onFixMessage are acted on.
     */
    @Override
    public void onRawInput(byte[] buf, int start, int length) {
    }

    @Override
    public void onRawOutput(byte[] buf, int start, int length) {
    }

    @Override
    public void onCompressedMessage(byte[] data, int type, int outLen) {
        Log.error("Error, unexpected out-of-band message on the logon connection");
    }

    @Override
    public void onAuthMessage(byte[] data, int type, int outLen) {
        Log.error("Error, unexpected auth message on the logon connection");
    }

    @Override
    public void onFixMessage(String msgTxt, byte[] buf, int start) {
        FixMessage msg = new FixMessage(msgTxt);
        String msgTypeStr = msg.getField(35);
        // Logging happens before dispatch, so messages of unexpected types still appear in the
        // session log.
        connection.log("fix_in", LogonSession.timestamp(), "LD: ", msgTxt);

        if (ServiceRouting.debug) {
            if ("A".equals(msgTypeStr)) {
                Log.logMessage(msgTxt);
            }
            Log.error("Error, unexpected message type [" + msgTypeStr + "]");
            return;
        }

        if ("A".equals(msgTypeStr)) { //"Logon"
            connection.handleLogon(msgTxt);
            return;
        }

        if (msgTypeStr.equals("U")) { //"User"
            // A User message needs sub type tag 6040. Sub type 59 reaches the handler, the others the
            // market data readers of their kind; a non-numeric value makes parseInt throw NumberFormatException.
            String subMsgType = msg.getField(6040);
            if (subMsgType == null) {
                Log.log("Error: User msg must contain sub msg type");
                return;
            }

            if (Integer.parseInt(subMsgType) == 59) {
                // Handler calls hold the lock from Log.getLock(), so they run one at a time with
                // any other code synchronized on that lock.
                synchronized(Log.getLock()) {
                    connection.getHandler().onUserMessage(msg.getFields());
                }
            } else if (!jclient.ClientContext.getInstance().getMarketDataManager().dispatch(msg)) {
                Log.log("Error: received invalid user message with subtype " + subMsgType);
            }
            return;
        }

        // Heartbeats and test requests are only logged, bulletins go to the bulletin board; nothing is sent back from here.
        if (msgTypeStr.equals("0")) { //"Heartbeat"
            Log.log("Received heartbeat");
            return;
        }

        if (msgTypeStr.equals("1")) { //"TestRequest"
            Log.log("Received test request");
            return;
        }

        if (msgTypeStr.equals("B")) { //"News"
            Log.log("Received bulletin");
            // The bulletin text comes from tag 148 and is added with source type BULLETIN.
            jclient.ClientContext.getInstance().getBulletinManager().getBoard().add(msg.getField(148),
                    feature.bulletin.BulletinBlinkSourceType.BULLETIN);
            return;
        }

        if (msgTypeStr.equals("3")) { //"Reject"
            synchronized(Log.getLock()) {
                connection.getHandler().onReject(new RejectMessage(msg.getFields()));
            }
            return;
        }

        if (msgTypeStr.equals("8")) { //"ExecutionReport"
            // Execution reports are also written to the log in full before the handler sees them.
            Log.logMessage(msgTxt);
            synchronized(Log.getLock()) {
                connection.getHandler().onExecutionReport(msg.getFields());
            }
            return;
        }

        if (msgTypeStr.equals("W")) { //historical data, as XML
            if (msg.getField(6119) != null) { // a report, its data after the XML
                connection.getHandler().onXmlMessage(msg.getField(6118), msg.getField(6119));
                return;
            }
            connection.getHandler().onXmlMessage(msg.getField(6118));
            return;
        }

        // Any type not matched above is logged as an error and dropped.
        Log.error("Error, unexpected message type [" + msgTypeStr + "]");
    }
}
