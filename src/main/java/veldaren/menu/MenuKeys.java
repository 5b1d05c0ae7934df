package veldaren.menu;

/**
 * Keys of menu items made from their labels.
 */
public final class MenuKeys {
	private MenuKeys() {
	}

	/** The label without its trailing dots, its words joined by underscores: "Delete  Column..." gives "Delete_Column". */
	public static String toKey(String label) {
		// Dots go before the trim, so "Save ..." gives "Save"; inner dots stay, and a null label
		// throws.
		return label.replaceAll("\\.+$", "").trim().replaceAll("\\s+", "_");
	}
}
