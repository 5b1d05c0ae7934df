/*
 * Keeps chart annotations as an ArrayList for XML list handling, and its copy method builds a new
 * list from each annotation's own copy().
 */
package belvalio.chart;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import jxmlable.DontObfuscate;
import jxmlable.ListOfXmlables;

public class TwsListOfAnnotations extends ArrayList implements ListOfXmlables,
		DontObfuscate, Serializable {
	private static final long serialVersionUID = 8985247217976889368L;

	public Class getItemClass() {
		return TwsChartAnnotation.class;
	}

	public String getItemTagName() {
		return null;
	}

	/**
	 * Items keep their order; each is cast to TwsChartAnnotation, so an item of another type fails
	 * here.
	 */
	public TwsListOfAnnotations copy() {
		TwsListOfAnnotations l = new TwsListOfAnnotations();
		for (Iterator i = iterator(); i.hasNext();) {
			TwsChartAnnotation an = (TwsChartAnnotation) i.next();
			l.add(an.copy());
		}

		return l;
	}
}
