package solleza.indicator;

import com.ib.support.indicator.IndicatorConfig;

/**
 * Makes the labels of an indicator's output series of one type, one a series.
 */
interface LabelSource {
	String[] createLabels(String type, IndicatorConfig cfg);
}
