package feature.company.fundamentals;

/**
 * Marks the sections dialog's call of the section cell renderer's package constructor; it carries
 * nothing.
 */
final class SectionDialogMarker {
	/**
	 * Never called, so only null values of this type can be passed.
	 */
	private SectionDialogMarker() {
	}
}
