package belvalio.chart;

import java.awt.Color;
import java.io.Serializable;

import jxmlable.DontObfuscate;

/**
 * A marker at a value of a chart's time axis, drawn as a line across the plot; its direction
 * tells whether it marks the range forward or backward of it, or a plain vertical line.
 */
public class TwsAxisMarker implements DontObfuscate, Serializable {
	private static final long serialVersionUID = 1L;

	private String m_label;
	private double m_value;
	private TwsMarkerDirection m_direction;
	private Color m_color;
	/**
	 * A new marker is visible, unselected, not highlighted and without a color.
	 */
	private boolean m_visible = true;
	private boolean m_selected;
	private boolean m_highlighted;

	public TwsAxisMarker() {
		// With no arguments the marker is a vertical line at 0 with no label.
		this( null, 0.0, TwsMarkerDirection.VERTICAL);
	}

	public TwsAxisMarker( String label, double value, TwsMarkerDirection direction) {
		m_label = label;
		m_value = value;
		m_direction = direction;
	}

	public String getLabel() {
		return m_label;
	}

	/** the marker's place on the time axis */
	public double getValue() {
		return m_value;
	}

	public void setValue( double value) {
		m_value = value;
	}

	public Color getColor() {
		return m_color;
	}

	public TwsMarkerDirection getDirection() {
		return m_direction;
	}

	public void setColor( Color color) {
		m_color = color;
	}

	public boolean isVisible() {
		return m_visible;
	}

	public boolean isSelected() {
		return m_selected;
	}

	public boolean isHighlighted() {
		return m_highlighted;
	}

	/**
	 * Whether the marker's line crosses the rectangle of the given center and size; the line
	 * spans the plot's height, so only the axis value is tested.
	 */
	public boolean isInRectangle( double centerX, double centerY, double width, double height) {
		// centerY and height are ignored, and the edge counts as inside. At value 100 with centerX
		// 103, a width of 6 gives 3 <= 3, which is true; a width of 4 gives 3 <= 2, which is
		// false.
		return Math.abs( m_value - centerX) <= width / 2;
	}

	public TwsAxisMarker copy() {
		TwsAxisMarker m = new TwsAxisMarker( m_label, m_value, m_direction);
		// The color object is shared rather than copied; java.awt.Color cannot be changed, so
		// sharing it is enough.
		m.m_color = m_color;
		m.m_visible = m_visible;
		m.m_selected = m_selected;
		m.m_highlighted = m_highlighted;
		return m;
	}
}
