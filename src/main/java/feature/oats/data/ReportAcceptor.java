/*
 * Handles each accepted OatsReport by attaching the stored ReportAnswerListener to it, so that
 * report's answers reach the listener.
 */
package feature.oats.data;

class ReportAcceptor implements OatsReportHandler {
	final ReportAnswerListener listener;
	final OatsManager owner;

	ReportAcceptor(OatsManager owner, ReportAnswerListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void accept(OatsReport report) {
		report.attach(this.listener);
	}
}
