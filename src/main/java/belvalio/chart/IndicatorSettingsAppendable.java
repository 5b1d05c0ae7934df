/*
 * Receives indicator settings objects one at a time through append.
 */
package belvalio.chart;

interface IndicatorSettingsAppendable {
	void append( TwsIndicatorSettings settings );
}
