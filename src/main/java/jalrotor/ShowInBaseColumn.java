package jalrotor;

/**
 * A column that can show its values in the base currency.
 */
public interface ShowInBaseColumn {
	/**
	 * False when the column's values cannot be shown in the base currency.
	 */
	boolean supportsShowInBase();
}
