package solleza.indicator;

import java.util.ArrayList;
import java.util.List;

import com.ib.support.indicator.IndicatorEditors;

/**
 * The catalog of the indicators a chart can add; handed to the chart settings loader and the
 * indicator settings panel.
 */
public class ArIndicatorDescriptor {
	/** the key of the moving average of the closes that a chart's study adds */
	public static final String MOVING_AVERAGE = "com.ib.indicators.ma.MovingAvgIndicator";

	private final List<IndicatorDescriptor> descriptors = new ArrayList<IndicatorDescriptor>();

	public ArIndicatorDescriptor() {
		// The catalog holds this one entry, edited through the length editor.
		descriptors.add(new IndicatorDescriptor("Moving Average", MOVING_AVERAGE, IndicatorEditors.LENGTH));
	}

	public List<IndicatorDescriptor> getDescriptors() {
		// The list itself, not a copy: a change to it changes the catalog.
		return descriptors;
	}

	/** Null when the catalog has no indicator of that key */
	public IndicatorDescriptor findByName(String key) {
		for (IndicatorDescriptor descriptor : descriptors) {
			// Exact, case-sensitive match; the first entry with the key wins.
			if (descriptor.getKey().equals(key)) {
				return descriptor;
			}
		}
		return null;
	}

	/** A panel that edits an indicator of this catalog, or makes a new one in create mode */
	public IndicatorSettingsPanel createSettingsPanel(boolean createMode) {
		return new IndicatorSettingsPanel(createMode, this);
	}
}
