package jtable.overline;

/**
 * The base of the overline types: the market data buttons and the overline providers.
 */
public abstract class BaseOverlineType implements OverlineType {
	/** the type's id: the name of the data it shows */
	public String getId() {
		// String.valueOf turns a null data type into the id "null".
		return String.valueOf(getDataType());
	}
}
