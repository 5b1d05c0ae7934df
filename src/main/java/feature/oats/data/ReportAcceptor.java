package feature.oats.data;

/**
 * Attaches every accepted report to the listener passed in at construction.
 */
class ReportAcceptor implements OatsReportHandler {
	final OrganizerContext listener;
	final OatsManager owner;

	ReportAcceptor(OatsManager owner, OrganizerContext listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void accept(OatsReport report) {
		report.attach(this.listener);
	}
}
