package belvalio.chart;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import jxmlable.DontObfuscate;

import solleza.settings.TimePeriod;

/** Settings of a chart: its period, offsets and graphs */
public class TwsChartSettings implements DontObfuscate {
	private boolean m_extendedHistory;
	private TimePeriod m_timePeriod;
	private boolean m_offsetOn;
	private boolean m_offsetOnBack;
	private boolean m_flagOne;
	private boolean m_flagTwo;
	private boolean m_flagThree;
	private boolean m_flagFour;
	private boolean m_flagFive;
	private boolean m_flagSix;
	private boolean m_flagSeven;
	private boolean m_flagEightInverted;
	private boolean m_flagNine;
	private boolean m_optionN;
	private boolean m_optionO;
	private boolean m_optionP;
	private boolean m_optionQ;
	private List<TwsGraphSettings> m_graphSettings = new ArrayList<TwsGraphSettings>();

	private transient JFrame m_ownerFrame;

	/** The frame of the window the chart was opened in, which its dialogs take as owner */
	public void setOwnerFrame(JFrame ownerFrame) {
		m_ownerFrame = ownerFrame;
	}

	public JFrame getOwnerFrame() {
		return m_ownerFrame;
	}

	public void setExtendedHistory(boolean extendedHistory) {
		m_extendedHistory = extendedHistory;
	}

	public void setTimePeriod(TimePeriod timePeriod) {
		m_timePeriod = timePeriod;
	}

	public void setOffsetOn(boolean offsetOn) {
		m_offsetOn = offsetOn;
	}

	public void setOffsetOnBack(boolean offsetOnBack) {
		m_offsetOnBack = offsetOnBack;
	}

	public void setGraphSettings(List<TwsGraphSettings> graphSettings) {
		m_graphSettings = graphSettings;
	}

	public void setFlagOne(boolean flagOne) {
		m_flagOne = flagOne;
	}

	public void setFlagTwo(boolean flagTwo) {
		m_flagTwo = flagTwo;
	}

	public void setFlagThree(boolean flagThree) {
		m_flagThree = flagThree;
	}

	public void setFlagFour(boolean flagFour) {
		m_flagFour = flagFour;
	}

	public void setFlagFive(boolean flagFive) {
		m_flagFive = flagFive;
	}

	public void setFlagSix(boolean flagSix) {
		m_flagSix = flagSix;
	}

	public void setFlagSeven(boolean flagSeven) {
		m_flagSeven = flagSeven;
	}

	public void setFlagEightInverted(boolean flagEightInverted) {
		m_flagEightInverted = flagEightInverted;
	}

	public void setFlagNine(boolean flagNine) {
		m_flagNine = flagNine;
	}

	public void setOptionN(boolean optionN) {
		m_optionN = optionN;
	}

	public void setOptionO(boolean optionO) {
		m_optionO = optionO;
	}

	public void setOptionP(boolean optionP) {
		m_optionP = optionP;
	}

	public void setOptionQ(boolean optionQ) {
		m_optionQ = optionQ;
	}

	public TimePeriod getTimePeriod() {
		return m_timePeriod;
	}

	public List<TwsGraphSettings> getGraphSettings() {
		return m_graphSettings;
	}

	/** The chart's first primary graph, whose instrument and bar size the chart shows; null when it has none */
	public TwsGraphSettings getPrimaryGraph() {
		for (TwsGraphSettings graph : m_graphSettings) {
			if (graph.isPrimary()) {
				return graph;
			}
		}
		return null;
	}
}
