package feature.oats.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingUtilities;

import jclient.Cell;
import jclient.ClientContext;

import jfix.IdentifiedRequest;

import jutils.DateTime;
import jutils.Log;

/**
 * The session's OATS reporting: orders placed while their account must be reported are held as
 * open reports (the exit check asks for them); a report is submitted to the server through the
 * session's connection, one request a row, and the server's answer with the same request id
 * confirms or rejects it, which closes the row's open report.
 */
public class OatsManager {
	private static final OatsManager instance = new OatsManager();

	private final OatsReportingWindow window = new OatsReportingWindow();
	/** the submitted rows by their request id (320), with their report, its processor and the answer it waits for, until released */
	private final Map<String, Object[]> submitted = new ConcurrentHashMap<String, Object[]>();
	/** the built reports with the order rows they cover */
	private final Map<OatsReport, PendingReport> chains = new ConcurrentHashMap<OatsReport, PendingReport>();
	/** told of each report as it is built */
	private final List<OatsReportHandler> handlers = new java.util.concurrent.CopyOnWriteArrayList<OatsReportHandler>();

	public static OatsManager getInstance() {
		return instance;
	}

	static ClientContext getApplication() {
		return ClientContext.getInstance();
	}

	/** A session that shows no dialogs (a batch run) confirms the reports without asking. */
	static boolean isAutoConfirm() {
		return getApplication().isSuppressingErrors();
	}

	/**
	 * The order flow: an order placed while its account must be reported becomes an open report;
	 * a modify of an order of an open report asks, one chain at a time, for its cancel/replace report.
	 */
	public void onOrderPlaced(Cell order, boolean modify) {
		// an order of an account the session does not know is not reported
		if (order.getAccount() == null || !this.window.isReportingRequired(order)) {
			return;
		}
		ClientContext.OrderMonitor orders = getApplication().getReportManager();
		if (modify && orders.isOpenReport(order)) {
			SwingUtilities.invokeLater(new ReportSubmitRunner(buildReports(new Cell[]{order}, order), order));
		} else {
			orders.addOpenReport(order);
		}
	}

	/** The exit check: builds the reports of all open orders and shows each for submission. */
	public void reportPending(Cell session) {
		SwingUtilities.invokeLater(new ReportBatchRunner(this, session));
	}

	/** The listener is attached to every report built from now on, and told the server's answer to it. */
	public void addReportListener(ReportAnswerListener listener) {
		this.handlers.add(new ReportAcceptor(this, listener));
	}

	static Cell[] getPendingOrders() {
		return getApplication().getReportManager().getOpenReports();
	}

	/** One report a pending order, its new order info (placed when the server acknowledged the order) and its fill or its cancel taken from the order. */
	static PendingReport[] buildReports(Cell[] orders, Cell session) {
		List<PendingReport> chains = new ArrayList<PendingReport>();
		for (Cell order : orders) {
			OatsReport report = OatsReport.createBlank();
			report.getNewOrderInfo().setTime(new DateTime(order.getReceiptTime()));
			report.getNewOrderInfo().setText(order.getName());
			if (order.getState() == jfix.FixOrderState.SUCCEEDED) {
				// its fill, as the server reported it (one, of the whole order), follows the new order info
				AbstractReport fill = new AbstractReport(String.valueOf(order.getOrderId()), 1, report.getNewOrderInfo().getFields()) {
				};
				fill.setTime(OatsHelper.getExecTime(order));
				fill.setText(order.getName());
				report.getExecutions().add(fill);
			} else if (order.getState() == jfix.FixOrderState.CANCELLED) {
				// its cancel, as the server reported it, follows the new order info
				AbstractReport cancel = new AbstractReport(String.valueOf(order.getOrderId()), 1, report.getNewOrderInfo().getFields()) {
				};
				cancel.setTime(OatsHelper.getExecTime(order));
				cancel.setText(order.getName());
				report.setCancelReport(cancel);
			}
			PendingReport chain = new PendingReport(report, new Cell[]{order});
			instance.chains.put(report, chain);
			for (OatsReportHandler handler : instance.handlers) {
				handler.accept(report);
			}
			chains.add(chain);
		}
		return chains.toArray(new PendingReport[0]);
	}

	/** Submits the rows of a modified order as the cancel/replace of its report, which it returns. */
	static CancelReplaceReport createCancelReplaceReport(OatsReport future, Cell session, Cell[] rows) {
		CancelReplaceReport report = new CancelReplaceReport(future);
		submitDirect(future, session, rows);
		return report;
	}

	/** Sends the report of each row; the answers close the rows' open reports. */
	static void submitDirect(OatsReport future, Cell session, Cell[] rows) {
		instance.chains.remove(future);
		submit(future, rows, new OatsResponseProcessor() {
			public void confirm(OatsResponse response) {
				Log.info("OATS report confirmed");
			}

			public void reject(String message) {
				Log.showWarning(getApplication().getMainFrame(), message);
			}
		});
	}

	/** Submits a built report (from its dialog) for the rows it was built from. */
	public static void submitReport(OatsReport report) {
		PendingReport chain = instance.chains.remove(report);
		if (chain != null) {
			submitDirect(report, null, chain.getSelection().getRows());
		}
	}

	/** Sends one request a row; the processor gets each row's answer. False when one could not be sent. */
	public static boolean submit(OatsReport future, Cell[] rows, OatsResponseProcessor processor) {
		boolean sent = true;
		for (Cell row : rows) {
			ReportRequest request = new ReportRequest(row);
			OatsResponse response = new OatsResponse();
			instance.submitted.put(request.getReqId(), new Object[]{row, future,
					new DelegatingConfirmationProcessor(instance, processor, response, null), response});
			request.logRequest();
			if (!getApplication().send(request)) {
				instance.submitted.remove(request.getReqId());
				sent = false;
			}
		}
		return sent;
	}

	/**
	 * The server's answer (35=U) to a submitted report: the request id (320), and the reason (58)
	 * when it rejects it. False for any other message.
	 */
	public boolean onReply(Map<Integer, String> fields) {
		String id = fields.get(320);
		Object[] sent = id == null ? null : this.submitted.get(id);
		if (sent == null) {
			return false;
		}
		final OatsResponseProcessor processor = (OatsResponseProcessor) sent[2];
		final String reason = fields.get(58);
		final OatsReport report = (OatsReport) sent[1];
		if (reason == null) {
			getApplication().getReportManager().removeOpenReport((Cell) sent[0]);
		}
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (report != null) {
					report.answered(reason);
				}
				if (reason != null) {
					processor.reject(reason);
				} else {
					processor.confirm(new OatsResponse());
				}
			}
		});
		return true;
	}

	/** Called once a processor has had its answer: the submission it answered is kept no longer. */
	static void release(OatsManager owner, OatsResponse report) {
		for (Map.Entry<String, Object[]> entry : owner.submitted.entrySet()) {
			if (entry.getValue()[3] == report) {
				owner.submitted.remove(entry.getKey());
			}
		}
	}

	/**
	 * A report submission (6040=98 with its request id, as every identified request): the
	 * account (1), the order's symbol (55), side (54), quantity (38), limit price (44, none for a market order) and name (58).
	 */
	static class ReportRequest extends IdentifiedRequest {
		private final Cell order;

		ReportRequest(Cell order) {
			super("OATS");
			this.order = order;
		}

		public void encode(StringBuffer sb) {
			super.encode(sb);
			appendString(sb, 1, this.order.getAccount() == null ? null : this.order.getAccount().getCode());
			appendString(sb, 55, this.order.getInstrument() == null ? null : this.order.getInstrument().getSymbol());
			appendString(sb, 54, String.valueOf(this.order.getSide()));
			appendString(sb, 38, String.valueOf((long) this.order.getQuantity()));
			appendString(sb, 44, Log.isValid(this.order.getLimitPrice()) ? String.valueOf(this.order.getLimitPrice()) : null);
			appendString(sb, 58, this.order.getName());
		}
	}
}
