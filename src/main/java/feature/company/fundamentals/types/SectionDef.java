package feature.company.fundamentals.types;

/**
 * The report a fundamentals page opens on. DEFAULT holds the one a page opens on when none is named:
 * the company overview.
 */
public final class SectionDef {
	/**
	 * value() returns Object, so callers cast it to SectionDef as the presenter does.
	 */
	public static final Holder DEFAULT = new Holder(new SectionDef(FundamentalsType.DEFAULT));

	private final FundamentalsType type;

	public SectionDef(FundamentalsType type) {
		this.type = type;
	}

	/** the report the page asks for */
	public FundamentalsType getType() {
		return type;
	}

	public String toString() {
		// The type's code, for example "snapshot" for the default section.
		return type.getCode();
	}

	/** Holds a section; its value is the section held. */
	public static final class Holder {
		private final SectionDef value;

		Holder(SectionDef value) {
			this.value = value;
		}

		public Object value() {
			return value;
		}
	}
}
