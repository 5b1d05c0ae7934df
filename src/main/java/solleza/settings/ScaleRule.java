package solleza.settings;

/**
 * The scale of a graph's value axis: the price scale of its contract, or a custom scale of its
 * own, named by its label, in whole numbers where it counts things.
 */
public class ScaleRule extends ScaleSettings {
	/** the contract's price scale */
	public static final ScaleRule PRICE = new ScaleRule(null, false, true);

	/**
	 * A null label marks the price scale; any other label makes the scale custom.
	 */
	private final String label;
	private final boolean integerScale;

	public ScaleRule(String label, boolean integerScale, boolean priceFormat) {
		// PRICE uses the price format with no integer scale.
		super(priceFormat);
		this.label = label;
		this.integerScale = integerScale;
	}

	public boolean isCustomScale() {
		return label != null;
	}

	public String getLabel() {
		return label;
	}

	public boolean isIntegerScale() {
		return integerScale;
	}
}
