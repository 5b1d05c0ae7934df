package obtator.jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ServerLogon;
import jfix.FixMessage;

/** Logs in to the server stand-in through the login's connection and waits for the logon reply. */
class LoginConnectionTest {
    @Test
    void logonReplyReachesTheController() throws Exception {
        ServerLogon logon = new ServerLogon("alice");
        try {
            // The reply's text is the failure message, to show what came back instead of a logon.
            assertEquals(ConnectionMessage.LOGON, logon.reply.getId(), String.valueOf(logon.reply.getText()));
            // FIX tag 553 (Username) in the reply must echo the name used to log on.
            assertEquals("alice", new FixMessage(logon.reply.getText()).getField(553));
            assertTrue(logon.login.isActive());
        } finally {
            logon.close();
        }
    }
}
