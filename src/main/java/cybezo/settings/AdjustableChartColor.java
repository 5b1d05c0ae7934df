package cybezo.settings;

import java.awt.Color;
import java.io.Serializable;

import jxmlable.DontObfuscate;

/** A color a user set for a part of a chart; settings copy it so that they never share one. */
public class AdjustableChartColor implements DontObfuscate, Serializable {
	private static final long serialVersionUID = 1L;

	private Color m_color;

	/** for settings read from XML */
	public AdjustableChartColor() {
	}

	public AdjustableChartColor( Color color) {
		m_color = color;
	}

	public Color getColor() {
		return m_color;
	}

	public AdjustableChartColor copy() {
		// The copy holds the same Color, which is immutable, so only the wrapper needs to be new.
		return new AdjustableChartColor( m_color);
	}
}
