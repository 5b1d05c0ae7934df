package cybezo.settings;

import belvalio.chart.TwsChartSettings;

/**
 * A boolean chart option of a chart window's config, and how it applies to a chart's settings.
 * Subclasses implement either getValue/setValue or isEnabled/setEnabled; each pair reads and
 * writes through the other.
 */
abstract class ChartOptionBinding {
	/** The binding handed out for a key that has none: it keeps its own value. */
	static final ChartOptionBinding currency = new StoredBinding();

	public boolean getValue() {
		// The two pairs call each other, so a subclass that overrides neither recurses until the
		// stack overflows.
		return isEnabled();
	}

	public void setValue(boolean value) {
		setEnabled(value);
	}

	public boolean isEnabled() {
		return getValue();
	}

	public void setEnabled(boolean enabled) {
		setValue(enabled);
	}

	/** Copies the option into the chart's settings */
	public abstract void applyTo(TwsChartSettings settings);

	/** An option with no config behind it, which therefore changes no chart settings */
	static class StoredBinding extends ChartOptionBinding {
		/**
		 * Starts false until setValue or setEnabled changes it.
		 */
		private boolean value;

		@Override
		public boolean getValue() {
			return value;
		}

		@Override
		public void setValue(boolean value) {
			this.value = value;
		}

		@Override
		public void applyTo(TwsChartSettings settings) {
			// no chart setting stands behind an unknown key
		}
	}
}
