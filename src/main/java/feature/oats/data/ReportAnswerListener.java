package feature.oats.data;

/**
 * Told the server's answer to a report it is attached to: a null reason when the report was
 * confirmed, else the reason it was rejected for.
 */
public interface ReportAnswerListener {
	/**
	 * Called from OatsReport.answered, which OatsManager runs on the Swing event thread, once for
	 * each attached listener.
	 */
	void reportAnswered(OatsReport report, String rejectReason);
}
