package belvalio;

/**
 * Which fields of an order default its settings page shows. The size limit shows once a size or
 * total value is set; the other fields show from the start.
 */
public class OdVisibility {
	/** a field that is shown or hidden */
	public static class Field {
		private boolean visible;

		/**
		 * Package-private, so fields are made only in this package.
		 */
		Field(boolean visible) {
			this.visible = visible;
		}

		public boolean isVisible() {
			return visible;
		}

		/**
		 * There is no hide: once shown, a field stays shown.
		 */
		public void show() {
			visible = true;
		}
	}

	private final Field percent = new Field(true);
	private final Field value = new Field(true);
	private final Field tickOffset = new Field(true);
	private final Field ticks = new Field(true);
	private final Field totalValueLimit = new Field(true);
	/**
	 * The only field hidden at the start; only show() can change that.
	 */
	private final Field sizeLimit = new Field(false);

	public Field percent() {
		return percent;
	}

	public Field value() {
		return value;
	}

	public Field tickOffset() {
		return tickOffset;
	}

	public Field ticks() {
		return ticks;
	}

	public Field totalValueLimit() {
		return totalValueLimit;
	}

	public Field sizeLimit() {
		return sizeLimit;
	}
}
