package feature.oats.data;

/**
 * Marks the package-visible constructor of DelegatingConfirmationProcessor; never made.
 */
final class ConstructorMarker {
	/**
	 * Private and never called, so no instance exists; only the type is used.
	 */
	private ConstructorMarker() {
	}
}
