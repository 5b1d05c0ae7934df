/*
 * Keeps text annotations as an ArrayList for XML list handling, with a copy that clones each
 * annotation and a query for the annotations whose bounds intersect a rectangle.
 */
package belvalio.chart;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;

import jxmlable.ListOfXmlables;

public class TwsListOfTextAnnotations extends ArrayList implements
		ListOfXmlables {

	public String getItemTagName() {
		return null;
	}

	public Class getItemClass() {
		return TwsTextAnnotation.class;
	}

	public TwsListOfTextAnnotations copy() {
		TwsListOfTextAnnotations l = new TwsListOfTextAnnotations();
		for (Iterator i = iterator(); i.hasNext();) {
			TwsTextAnnotation a = (TwsTextAnnotation) i.next();
			l.add(a.copy());
		}

		return l;
	}

	/**
	 * Annotations with null bounds are skipped. Matches are the same objects, not copies, kept in
	 * list order, and an empty list comes back when none intersect.
	 */
	public TwsListOfTextAnnotations getIntersecting(Rectangle2D rect) {
		TwsListOfTextAnnotations l = new TwsListOfTextAnnotations();
		for (Iterator i = iterator(); i.hasNext();) {
			TwsTextAnnotation textAnnotation = (TwsTextAnnotation) i.next();
			if (textAnnotation.getBounds() != null
					&& rect.intersects(textAnnotation.getBounds())) {
				l.add(textAnnotation);
			}
		}

		return l;
	}
}
