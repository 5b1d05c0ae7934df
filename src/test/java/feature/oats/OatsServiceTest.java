package feature.oats;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.junit.jupiter.api.Test;

import feature.oats.data.OatsReportingWindow;
import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;

/** The logon's OATS grant turns reporting on: a stock order of the reported account placed outside the broker's window must be reported. */
class OatsServiceTest {
	@Test
	void logonGrantMakesOrdersOutsideTheWindowReportable() throws Exception {
		// The window is written as "HH:mm-HH:mm" in EST, from one to two hours ahead; at 10:15 it
		// reads "11:15-12:15".
		SimpleDateFormat f = new SimpleDateFormat("HH:mm");
		f.setTimeZone(TimeZone.getTimeZone("EST"));
		long now = System.currentTimeMillis();
		// a broker's window that starts in an hour: now lies outside it
		System.setProperty("oats.reporting", f.format(new Date(now + 3600000L)) + "-" + f.format(new Date(now + 7200000L)));
		ServerLogon logon = new ServerLogon("oatsgrant");
		ClientContext context = logon.connectAccount();
		Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
		try {
			assertFalse(context.isReportingEnabled());
			// The grant is read from the text of the logon's reply.
			new OatsService(context).onLogon(logon.reply.getText());
			assertTrue(context.isReportingEnabled());
			assertTrue(new OatsReportingWindow().isReportingRequired(order));
		} finally {
			System.clearProperty("oats.reporting");
			context.setReportingEnabled(false);
			context.getSettings().setOatsReportingTime(null);
			context.getDefaultAccount().setOatsReportable(false);
			logon.close();
		}
	}
}
