package solleza.indicator;

/**
 * The keys of the catalog's indicators by the names they are shown under.
 */
public class IndicatorKeys {
	/**
	 * A catalog of its own, built once; entries added to another catalog are not seen here.
	 */
	private static final ArIndicatorDescriptor CATALOG = new ArIndicatorDescriptor();

	/** The key of the indicator shown under the name; a name the catalog lacks is taken as a key */
	public static String keyFor(String name) {
		for (IndicatorDescriptor descriptor : CATALOG.getDescriptors()) {
			// Names compare exactly, case included.
			if (descriptor.toString().equals(name)) {
				return descriptor.getKey();
			}
		}
		return name;
	}
}
