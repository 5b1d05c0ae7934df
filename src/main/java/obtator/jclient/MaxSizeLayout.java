/*
 * Padded layout in which containers added through addContainer form one group.
 */
package obtator.jclient;

import java.awt.Container;

import obtator.veldaren.PaddedLayout;
import obtator.jutils.TableSet;

class MaxSizeLayout extends PaddedLayout {

	private TableSet sizes = new TableSet();

	public MaxSizeLayout(int padding) {
		super(padding);
	}

	public void addContainer(Container container) {
		sizes.add(container);
	}

	// Grouped containers all measure as the largest member of the group
	@Override
	protected int measure(Container target, int orientation) {
		int max = 0;
		// For a grouped target the loop takes the largest base measurement over the group along
		// the given orientation, e.g. members measuring 80 and 120 both return 120; other targets
		// get their own base measurement.
		int result = sizes.contains(target) ? 1 : 0;
		if (!LoginFrame.guard) {
			if (result != 0) {
				for (Container container : (Iterable<Container>) sizes) {
					max = Math.max(max, super.measure(container, orientation));
					if (LoginFrame.guard) {
						break;
					}
				}
				return max;
			}
			result = super.measure(target, orientation);
		}
		return result;
	}

}
