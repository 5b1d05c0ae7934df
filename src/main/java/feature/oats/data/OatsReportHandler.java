package feature.oats.data;

/**
 * Takes each OATS report as it is built for the orders it covers.
 */
interface OatsReportHandler {
	/**
	 * Gets the report object itself, so later changes to it show here.
	 */
	void accept(OatsReport report);
}
