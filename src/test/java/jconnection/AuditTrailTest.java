package jconnection;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;
import obtator.jutils.DateProvider;
import obtator.jutils.DayUtils;
import trader.order.OrderSource;

/** An order sent on the logon session and its fill are written to the day's audit trail, which the summary style sheet shows. */
class AuditTrailTest {
    @Test
    void orderAndFillAreWrittenToTheDaysAuditTrail() throws Exception {
        ServerLogon logon = new ServerLogon("audrey");
        try {
            ClientContext context = logon.connectAccount();
            // the day's trail may hold earlier entries; only what this order adds counts
            File trail = new File(AuditConnection.getAuditFilePath(DayUtils.getDays(DateProvider.today()).get(0)));
            int before = (int) Math.max(0, trail.length() - AuditTrailWriter.AUDIT_TRAIL_FOOTER.length());
            Cell buy = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
            buy.setQuantity(7);
            context.getOrderManager().placeOrder(buy, OrderSource.USER);
            String added = "";
            for (int i = 0; i < 100 && !added.contains("<Field tag=\"39\">2</Field>"); i++) {
                Thread.sleep(50);
                added = trail.exists() ? new String(Files.readAllBytes(trail.toPath()), "UTF-8").substring(before) : "";
            }
            assertTrue(added.contains("<Field tag=\"6040\">87</Field>") && added.contains("<Field tag=\"39\">2</Field>"), added);
            StringWriter html = new StringWriter();
            TransformerFactory.newInstance().newTransformer(new StreamSource(AuditTrailTest.class.getResource("/xsl/auditsummary.xsl").toString()))
                .transform(new StreamSource(trail), new StreamResult(html));
            assertTrue(html.toString().contains("<td>IBM</td>"), html.toString());
        } finally {
            logon.close();
        }
    }
}
