package cybezo.settings;

import java.awt.Color;

/**
 * The colors of a chart window's price lines and axes: the bid, ask, last, level, high and low
 * marks on the price axis; the axes' color when the user fixed one (none by default), else the
 * color of their text.
 */
public class ChartColorMgr {
	private AdjustableChartColor m_bidColor = new AdjustableChartColor( new Color( 0, 0, 200));
	private AdjustableChartColor m_askColor = new AdjustableChartColor( new Color( 200, 0, 0));
	private AdjustableChartColor m_lastColor = new AdjustableChartColor( Color.DARK_GRAY);
	private AdjustableChartColor m_levelLineColor = new AdjustableChartColor( new Color( 255, 140, 0));
	private AdjustableChartColor m_highColor = new AdjustableChartColor( new Color( 0, 140, 0));
	private AdjustableChartColor m_lowColor = new AdjustableChartColor( new Color( 160, 0, 160));
	/**
	 * No default is made here: the field stays null until setAxisColor, and the axes then take the
	 * axis text colour.
	 */
	private AdjustableChartColor m_axisColor;
	private AdjustableChartColor m_axisTextColor = new AdjustableChartColor( Color.BLACK);

	public AdjustableChartColor getBidColor() {
		return m_bidColor;
	}

	public AdjustableChartColor getAskColor() {
		return m_askColor;
	}

	public AdjustableChartColor getLastColor() {
		return m_lastColor;
	}

	public AdjustableChartColor getLevelLineColor() {
		return m_levelLineColor;
	}

	public AdjustableChartColor getHighColor() {
		return m_highColor;
	}

	public AdjustableChartColor getLowColor() {
		return m_lowColor;
	}

	/** null while the user fixed no color for the axes */
	public AdjustableChartColor getAxisColor() {
		return m_axisColor;
	}

	public void setAxisColor( AdjustableChartColor color) {
		// Passing null drops the fixed colour, and the axes go back to the colour of their text.
		m_axisColor = color;
	}

	/** the color new axis markers take */
	private AdjustableChartColor m_markerColor = new AdjustableChartColor( new Color( 128, 0, 128));

	public AdjustableChartColor getMarkerColor() {
		return m_markerColor;
	}

	public AdjustableChartColor getAxisTextColor() {
		return m_axisTextColor;
	}
}
