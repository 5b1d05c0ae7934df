package feature.oats.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jclient.Cell;
import jclient.ClientContext;
import jclient.Contract;
import jclient.ServerLogon;

/** An order's open OATS report is submitted on the session's connection and closed by the stand-in's acknowledgement. */
class ReportSubmitRunnerTest {
	@Test
	void submittedReportIsAcknowledgedAndClosed() throws Exception {
		ServerLogon logon = new ServerLogon("oats");
		ClientContext context = logon.connectAccount();
		Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
		order.setQuantity(100);
		// a batch run confirms without asking
		ClientContext.batchMode = 1;
		try {
			context.getReportManager().addOpenReport(order);
			assertTrue(context.getReportManager().hasOpenReports());
			SwingUtilities.invokeAndWait(new ReportSubmitRunner(OatsManager.buildReports(new Cell[]{order}, order), order));
			for (int i = 0; i < 100 && context.getReportManager().isOpenReport(order); i++) {
				Thread.sleep(50);
			}
			assertFalse(context.getReportManager().isOpenReport(order));
		} finally {
			ClientContext.batchMode = 0;
			context.getReportManager().removeOpenReport(order);
			logon.close();
		}
	}

	/** A cancelled order's report carries its cancel, which follows the new order info. */
	@Test
	void aCancelledOrdersReportCarriesItsCancel() {
		Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
		order.setState(jfix.FixOrderState.CANCELLED);
		OatsReport report = OatsManager.buildReports(new Cell[]{order}, order)[0].getFuture();
		assertEquals(1, ExecutionInfos.getMaxCount(report));
	}

	/**
	 * A filled market order placed, under the logon's OATS grant, outside the broker's window: the placing opens
	 * its report once, which carries its fill and its placing time, the executions list its fill once, and that stays after the report is confirmed; the
	 * report writes no limit price for it.
	 */
	@Test
	void aFilledOrdersReportAndFillAreKeptApart() throws Exception {
		java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("HH:mm");
		f.setTimeZone(java.util.TimeZone.getTimeZone("EST"));
		long now = System.currentTimeMillis();
		System.setProperty("oats.reporting", f.format(new java.util.Date(now + 3600000L)) + "-" + f.format(new java.util.Date(now + 7200000L)));
		ServerLogon logon = new ServerLogon("oatsfill");
		ClientContext context = logon.connectAccount();
		new feature.oats.OatsService(context).onLogon(logon.reply.getText());
		Cell order = new Cell(new Contract(8314, "IBM", "SMART", "USD", "STK", null));
		order.setQuantity(100);
		order.setOrderTypeCode("MKT");
		ClientContext.batchMode = 1;
		try {
			context.getOrderManager().placeOrder(order, trader.order.OrderSource.USER);
			for (int i = 0; i < 100 && order.getState() != jfix.FixOrderState.SUCCEEDED; i++) {
				Thread.sleep(50);
			}
			assertEquals(1, context.getReportManager().getOpenReports().length);
			assertEquals(1, new talrenex.ExecutionService().entries().size());
			StringBuffer request = new StringBuffer();
			new OatsManager.ReportRequest(order).encode(request);
			assertFalse(request.toString().contains("44="), request.toString());

			// the exit, where the reports are made, comes later than the placing
			while (System.currentTimeMillis() == order.getReceiptTime()) {
				Thread.sleep(1);
			}
			PendingReport[] reports = OatsManager.buildReports(new Cell[]{order}, order);
			assertTrue(order.getReceiptTime() > 0, "not acknowledged");
			assertEquals(order.getReceiptTime(), reports[0].getFuture().getNewOrderInfo().getTime().getTime().getTime(), "its time is when its order was placed");
			assertEquals(1, ExecutionInfos.getExecutionInfo(reports[0].getFuture()).getCount(), "the report carries its fill");
			SwingUtilities.invokeAndWait(new ReportSubmitRunner(reports, order));
			for (int i = 0; i < 100 && context.getReportManager().isOpenReport(order); i++) {
				Thread.sleep(50);
			}
			assertFalse(context.getReportManager().isOpenReport(order));
			assertEquals(1, new talrenex.ExecutionService().entries().size(), "the confirmed report's fill stays");
		} finally {
			ClientContext.batchMode = 0;
			System.clearProperty("oats.reporting");
			context.setReportingEnabled(false);
			context.getReportManager().removeOpenReport(order);
			logon.close();
		}
	}
}
