package belvalio.chart;

/**
 * Action for TwsGraphSettings objects
 */
interface GraphSettingsAction {
	/**
	 * Changes the given settings in place and returns nothing to the caller.
	 */
	void apply( TwsGraphSettings settings );
}
