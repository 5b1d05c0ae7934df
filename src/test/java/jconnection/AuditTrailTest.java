/*
 * Two tests share the day's audit trail file, whose path comes from the first day that DayUtils
 * returns for today. The first test places a stock buy on a logged-on account and polls the file
 * until the fill appears. It then runs the Audit Trail dialog's OK and polls for the HTML summary
 * it writes. The second test turns the audit setting off, places an order and checks that the file
 * length does not change. Each test closes its logon in a finally block, and the second also puts
 * the setting back there.
 */
package jconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.AuditTrailDialog;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;
import obtator.jutils.DateProvider;
import obtator.jutils.DayUtils;
import trader.order.OrderSource;

/** An order sent on the logon session and its fill are written to the day's audit trail, which the Audit Trail view turns into HTML. */
class AuditTrailTest {
    @Test
    void orderAndFillAreWrittenToTheDaysAuditTrail() throws Exception {
        ServerLogon logon = new ServerLogon("audrey");
        try {
            ClientContext context = logon.connectAccount();
            // the day's trail may hold earlier entries; only what this order adds counts
            File trail = new File(AuditConnection.getAuditFilePath(DayUtils.getDays(DateProvider.today()).get(0)));
            // File.length is 0 for a missing file, so the max keeps the offset from going
            // negative. The footer is subtracted so the read starts where the old footer began;
            // for example, a 1000-byte file with a 20-character footer gives 980.
            int before = (int) Math.max(0, trail.length() - AuditTrailWriter.AUDIT_TRAIL_FOOTER.length());
            Cell buy = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            buy.setQuantity(7);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            String added = "";
            // The loop polls at most 100 times, 50 ms apart, so it waits about 5 s. It stops once
            // the new text has FIX tag 39 (OrdStatus) set to 2, which means Filled.
            for (int i = 0; i < 100 && !added.contains("<Field tag=\"39\">2</Field>"); i++) {
                Thread.sleep(50);
                // The exists check keeps the loop polling while the file has not been created yet.
                added = trail.exists() ? new String(Files.readAllBytes(trail.toPath()), "UTF-8").substring(before) : "";
            }
            // The added text is passed as the failure message, so a failing run shows what was
            // actually written.
            assertTrue(added.contains("<Field tag=\"6040\">87</Field>") && added.contains("<Field tag=\"39\">2</Field>"), added);
            // the View menu's Audit Trail: the condensed view of the day turns the trail into HTML with the downloaded style sheet
            System.setProperty("obtator.download.url", AuditTrailTest.class.getResource("/xsl/").toString());
            File summary = new File(trail.getPath() + "s.html");
            // The summary is deleted first so the poll below can't pass on a file left by an
            // earlier run.
            summary.delete();
            // The dialog is built and confirmed on the event thread, and invokeAndWait blocks
            // until onOk returns.
            SwingUtilities.invokeAndWait(() -> new AuditTrailDialog(null).onOk());
            String html = "";
            // The loop waits for the closing html tag, so the file is read only when it is
            // complete.
            for (int i = 0; i < 100 && !html.contains("</html>"); i++) {
                Thread.sleep(50);
                html = summary.exists() ? new String(Files.readAllBytes(summary.toPath()), "UTF-8") : "";
            }
            assertTrue(html.contains("<td>IBM</td>"), html);
        } finally {
            // Closing in finally ends the session even when an assertion fails.
            logon.close();
        }
    }

    @Test
    void aSessionWithTheAuditSettingOffWritesNoTrail() throws Exception {
        // The flag sits on the shared context, so it is cleared before the logon opens.
        ClientContext.getInstance().getSettings().getUISettings().m_audit = false;
        ServerLogon logon = new ServerLogon("nora");
        try {
            ClientContext context = logon.connectAccount();
            File trail = new File(AuditConnection.getAuditFilePath(DayUtils.getDays(DateProvider.today()).get(0)));
            long before = trail.length();
            Cell buy = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            buy.setQuantity(3);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            // The loop waits up to about 5 s for all 3 shares to fill. The extra 300 ms then gives
            // any late write time to show up in the length.
            for (int i = 0; i < 100 && buy.getFilledQuantity() < 3; i++) {
                Thread.sleep(50);
            }
            Thread.sleep(300);
            assertEquals(before, trail.length());
        } finally {
            // The flag is turned back on so later tests in the same run still write a trail.
            ClientContext.getInstance().getSettings().getUISettings().m_audit = true;
            logon.close();
        }
    }
}
