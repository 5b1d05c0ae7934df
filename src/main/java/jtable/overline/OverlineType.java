package jtable.overline;

/**
 * A kind of overline a table shows over its rows, known by the data it shows.
 */
public interface OverlineType extends OverlineModel {
	OverlineDataType getDataType();

	/**
	 * By default the model's type is the data type.
	 */
	default OverlineDataType getType() {
		return getDataType();
	}
}
