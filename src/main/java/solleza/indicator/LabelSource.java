package solleza.indicator;

import com.ib.support.indicator.UnderlyingNode;

/**
 * Makes the labels of an indicator's output series of one type, one a series.
 */
interface LabelSource {
	/**
	 * type picks whose output series get labels; cfg comes from the caller.
	 */
	String[] createLabels(String type, UnderlyingNode cfg);
}
