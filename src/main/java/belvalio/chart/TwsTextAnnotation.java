package belvalio.chart;

import java.awt.Color;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

import jxmlable.DontObfuscate;

/** A text placed on a chart, within its bounds */
public class TwsTextAnnotation implements DontObfuscate, Serializable {
	private static final long serialVersionUID = 1L;

	private String m_text;
	/**
	 * Rectangle2D.Double is mutable, unlike Color.
	 */
	private Rectangle2D.Double m_bounds;
	private Color m_color;

	public String getText() {
		return m_text;
	}

	public void setText(String text) {
		m_text = text;
	}

	/** Null until the text has been placed */
	public Rectangle2D getBounds() {
		return m_bounds;
	}

	public TwsTextAnnotation copy() {
		TwsTextAnnotation a = new TwsTextAnnotation();
		a.m_text = m_text;
		// The bounds are cloned so moving the copy's rectangle leaves the original's unchanged.
		// The immutable Color is shared.
		a.m_bounds = m_bounds == null ? null : (Rectangle2D.Double) m_bounds.clone();
		a.m_color = m_color;
		return a;
	}
}
