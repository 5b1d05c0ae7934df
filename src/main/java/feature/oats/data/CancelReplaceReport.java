package feature.oats.data;

/**
 * The cancel/replace part of an OATS report: a working order that is modified is reported as the
 * cancel of the reported order and its replacement, with the fields of the new order info. It
 * counts after the report's executions.
 */
public class CancelReplaceReport extends AbstractReport {
	private final OatsReport replaced;

	CancelReplaceReport(OatsReport replaced) {
		// The count is one past the executions, so this part ranks after them: with 2 executions
		// it counts 3. It has no id and shares the new order info's fields.
		super(null, replaced.getExecutions().size() + 1, replaced.getNewOrderInfo().getFields());
		this.replaced = replaced;
	}

	/** The cancel/replace of the order's report, its new order info taken from the order. */
	public static CancelReplaceReport create(jclient.Cell order) {
		OatsReport replaced = OatsReport.createBlank();
		replaced.getNewOrderInfo().setTime(new jutils.DateTime());
		replaced.getNewOrderInfo().setText(order.getName());
		return new CancelReplaceReport(replaced);
	}

	/** the report of the order this one cancels and replaces */
	public OatsReport getReplaced() {
		return this.replaced;
	}
}
