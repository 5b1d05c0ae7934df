/*
 * Holds the drawing options of one indicator graph: a hidden flag, a line thickness that defaults
 * to 1, and a color that may be null. The constructors are package-private, and the copy
 * constructor gives the new object its own copy of the color.
 */
package belvalio.chart;

import cybezo.settings.AdjustableChartColor;

import jxmlable.DontObfuscate;

public class TwsIndicatorGraphSettings implements DontObfuscate {
	private boolean m_hidden = false;

	private int m_thickness = 1;
	private AdjustableChartColor m_color;

	public boolean isHidden() {
		return m_hidden;
	}

	public int getThickness() {
		return m_thickness;
	}

	public AdjustableChartColor getColor() {
		return m_color;
	}

	public void setHidden(boolean hidden) {
		m_hidden = hidden;
	}

	public void setThickness(int thickness) {
		m_thickness = thickness;
	}

	public void setColor(AdjustableChartColor color) {
		m_color = color;
	}

	TwsIndicatorGraphSettings() {

	}

	/**
	 * A null color stays null; otherwise the color's copy() result is stored instead of the same
	 * reference.
	 */
	TwsIndicatorGraphSettings(TwsIndicatorGraphSettings other) {
		m_hidden = other.isHidden();
		m_thickness = other.getThickness();
		if (other.getColor() != null) {
			m_color = other.getColor().copy();
		}
	}
}
