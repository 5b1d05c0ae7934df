/*
 * A listener that counts down a latch is put on the shared bulletin board before the logon opens.
 * The test then waits up to 10 s for one bulletin and checks that the board's text names the
 * session's user. The listener is removed and the logon closed in finally.
 */
package jconnection;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import feature.bulletin.BulletinBlinkSourceType;
import feature.bulletin.BulletinListener;
import jclient.ClientContext;
import jclient.ServerLogon;

/** A bulletin (35=B) the server sends on the logon connection reaches the bulletin board and its listeners. */
class BulletinTest {
    @Test
    void serverBulletinReachesTheBoard() throws Exception {
        ClientContext.BulletinBoard board = ClientContext.getInstance().getBulletinManager().getBoard();
        CountDownLatch received = new CountDownLatch(1);
        BulletinListener listener = new BulletinListener() {
            public void bulletinReceived(BulletinBlinkSourceType source) { received.countDown(); }
            public void bulletinsRead() { }
        };
        // The listener goes on before the ServerLogon is built, so a bulletin sent while the
        // session opens is still counted.
        board.addListener(listener);
        ServerLogon logon = new ServerLogon("bea");
        try {
            assertTrue(received.await(10, TimeUnit.SECONDS), "no bulletin");
            assertTrue(board.getBulletins().toString().contains("session of bea"), board.getBulletins().toString());
        } finally {
            // The board is shared by the whole context, so the listener is taken off again.
            board.removeListener(listener);
            logon.close();
        }
    }
}
