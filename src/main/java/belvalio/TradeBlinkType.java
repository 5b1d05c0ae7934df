package belvalio;

/**
 * How a quote blinks when it trades: not at all, in its price cell, or along its whole row.
 */
public enum TradeBlinkType {
	NONE, PRICE, ROW;

	/** Makes the picked type, given as the type or its name, the setting's; any other pick leaves it. */
	public static void apply(Object selection, BlinkSetting setting) {
		for (TradeBlinkType type : values()) {
			// The selection matches either the constant itself or its name in any case: "price"
			// selects PRICE. A null selection becomes "null" and matches nothing.
			if (type == selection || type.name().equalsIgnoreCase(String.valueOf(selection))) {
				setting.setType(type);
				// The first match wins; a selection that matches no type leaves the setting's type
				// as it was.
				return;
			}
		}
	}
}
