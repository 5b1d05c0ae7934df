/*
 * Checks that a report accepted by a ReportAcceptor hands itself and the server's answer to the
 * listener once it is answered.
 */
package feature.oats.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ReportAcceptorTest {

	@Test
	void anAcceptedReportTellsItsListenerTheServersAnswer() throws Exception {
		System.setProperty("settings.dir", Files.createTempDirectory("oatsacceptor").toString());
		List<Object> told = new ArrayList<Object>();
		OatsReport report = OatsReport.createBlank();
		new ReportAcceptor(OatsManager.getInstance(), (answered, reason) -> {
			told.add(answered);
			told.add(reason);
		}).accept(report);
		// The answer comes after accept, and told fills in order: first the report, then the
		// reason.
		report.answered("Account not reportable");
		assertSame(report, told.get(0));
		assertEquals("Account not reportable", told.get(1));
	}
}
