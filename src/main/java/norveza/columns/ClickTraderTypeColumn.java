package norveza.columns;

/**
 * A ladder column showing the type of the orders at each level; its flag is set when an order
 * type other than the ladder's default is chosen.
 */
public abstract class ClickTraderTypeColumn extends ClickTraderBaseColumn {
	protected ClickTraderTypeColumn(int type) {
		super(type);
	}

	/**
	 * Returns true when an order type other than the ladder's default is chosen.
	 */
	public abstract boolean isFlagSet();
}
