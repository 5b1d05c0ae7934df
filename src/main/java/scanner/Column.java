package scanner;

import jutils.Log;

import jcolumn.DefaultColumnIds;

import jxmlable.DontObfuscate;

public class Column implements Cloneable, DontObfuscate {

	private static final String DEFAULT_SECTION = "m";

	/**
	 * Column id
	 */
	private int m_colId;

	/**
	 * name
	 */
	private String m_name;

	/**
	 * whether is displayed
	 */
	private boolean m_display;

	/**
	 * view
	 */
	private String m_view;

	/**
	 * section
	 */
	private String m_section;

	/**
	 * minimum tws build for showing this column
	 */
	private String m_minTwsBuild;

	/**
	 * yield
	 */
	private String m_yield;

	public int getColId() {
		return m_colId;
	}

	public String getName() {
		return m_name;
	}

	private boolean isDisplay() {
		return m_display;
	}

	/**
	 * @return true when displayed, or when not displayed and not among the hidden column ids
	 */
	public boolean isVisible() {
		// Displayed columns are always visible. Undisplayed ones are visible unless their id is in
		// DefaultColumnIds.HIDDEN_IDS.
		boolean visible = this.m_display;

		if (!visible) {
			visible = Log.contains(DefaultColumnIds.HIDDEN_IDS, m_colId);
			if (visible) {
				visible = false;
			}
			else {
				visible = true;
			}
		}

		return visible;
	}

	public String getView() {
		return m_view;
	}

	public boolean isDefaultSection() {
		return DEFAULT_SECTION.equals(m_section);
	}

	public boolean hasSection() {
		return Log.isNotEmpty(m_section);
	}

	public String getMinTwsBuild() {
		return m_minTwsBuild;
	}

	public String getYield() {
		return m_yield;
	}

	public Column() {
	}

	public Column(final int colId, final String name, final boolean display) {
		m_colId = colId;
		m_name = name;
		m_display = display;
	}

	@Override
	public boolean equals(final Object other) {
		// Only id, name and display are compared; view, section, minimum build and yield are
		// ignored.
		if (other == this) {
			return true;
		}
		else if (other instanceof Column) {
			final Column column = (Column) other;
			return getColId() == column.getColId() && Log.isEqual(getName(), column.getName())
					&& isDisplay() == column.isDisplay();
		}

		return false;
	}

  /**
   * clone column
   */
	@Override
	public Object clone() {
    try {
      // Shallow copy. Every field is a primitive or a String, so the clone shares no mutable
      // state.
      return super.clone();
    } catch (final CloneNotSupportedException e) {
      // Column implements Cloneable, so this branch is not expected to run; if it did, it would
      // return null.
      Log.err(e.getMessage());
      return null;
    }
  }

  /**
   * reset section to the default when it is empty
   */
  public void resetSection() {
      // Until this runs, an unset section makes isDefaultSection return false.
      if (Log.isEmpty(m_section)) {
          m_section = DEFAULT_SECTION;
      }
  }
}
