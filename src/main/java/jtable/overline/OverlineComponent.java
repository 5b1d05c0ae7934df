package jtable.overline;

/**
 * An overline that is a component of its own, such as the market data buttons' panel: it names its
 * data type, is told of the size it is given as an update, and is activated with its row. As an
 * Overline its buttons are taken off when it is disposed.
 */
public interface OverlineComponent extends Overline {
	/**
	 * getOverlineType returns this by default, so the two answer alike.
	 */
	OverlineDataType getOverlineDataType();

	/** Told the height the table gives it. */
	void onUpdate(int update);

	/**
	 * Reached through onActivated, which Overline.apply calls over a matching row.
	 */
	void onActivate();

	void onDeactivate();

	default OverlineDataType getOverlineType() {
		return getOverlineDataType();
	}

	default void clearButtons() {
		dispose();
	}

	default void setOverlineSize(int size) {
		onUpdate(size);
	}

	default void onActivated() {
		onActivate();
	}

	default void onDeactivated() {
		onDeactivate();
	}
}
