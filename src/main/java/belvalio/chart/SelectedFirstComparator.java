/*
 * Orders template entries so selected ones precede unselected; entries with equal selection
 * compare equal, so stable sorts keep their order.
 */
package belvalio.chart;

import java.util.Comparator;

class SelectedFirstComparator implements Comparator {
    @Override
	public int compare( Object o1, Object o2 ) {
		final GraphTemplateEntry entry1 = (GraphTemplateEntry) o1;
		final GraphTemplateEntry entry2 = (GraphTemplateEntry) o2;
		int result = 0;
		if( entry1.isSelected() != entry2.isSelected() ) {
			result = entry1.isSelected() ? -1 : 1;
		}
		return result;
	}
}
