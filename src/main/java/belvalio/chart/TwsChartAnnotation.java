package belvalio.chart;

import java.awt.Color;
import java.io.Serializable;

import jxmlable.DontObfuscate;

/** A line drawn on a chart from one (time, price) point to another */
public class TwsChartAnnotation implements DontObfuscate, Serializable {
	private static final long serialVersionUID = 1L;

	private double m_startX;
	private double m_startY;
	private double m_endX;
	private double m_endY;
	private Color m_color;

	/**
	 * Every field is copied one by one. The Color is shared, not copied, which works because AWT
	 * colors are immutable.
	 */
	public TwsChartAnnotation copy() {
		TwsChartAnnotation a = new TwsChartAnnotation();
		a.m_startX = m_startX;
		a.m_startY = m_startY;
		a.m_endX = m_endX;
		a.m_endY = m_endY;
		a.m_color = m_color;
		return a;
	}
}
