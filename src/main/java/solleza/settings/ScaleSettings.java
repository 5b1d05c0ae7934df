package solleza.settings;

/**
 * How a value axis shows its values: in the window's price format or in the axis' own.
 */
public class ScaleSettings {
	private final boolean priceFormat;

	public ScaleSettings(boolean priceFormat) {
		// Fixed when built; the axis' format cannot change afterward.
		this.priceFormat = priceFormat;
	}

	public boolean usePriceFormat() {
		return priceFormat;
	}
}
