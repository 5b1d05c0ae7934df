package belvalio;

/** Settings of the news: whether the news feeds are on. */
public class NewsSettings {
	/**
	 * The feeds start on, as do symbol tagging, auto refresh and highlighting of new news.
	 */
	private boolean m_enabled = true;
	/** Logs each news batch received */
	private boolean m_logging;
	/** Gives each contract its own symbol tag besides the policies' tags */
	private boolean m_symbolTagging = true;
	/** Id of the option chosen for opening news details: a new window or the one open */
	private int m_detailsOptionId;
	/**
	 * Transient, so Java serialization leaves the policies and colours out of the settings.
	 */
	private transient NewsPolicyList m_policies = new NewsPolicyList();
	private transient NewsAgeColors m_ageColors = new NewsAgeColors();

	/** Whether the newswire pages load their news on their own */
	private boolean m_autoRefresh = true;

	public boolean isAutoRefresh() {
		return m_autoRefresh;
	}

	public boolean isEnabled() {
		return m_enabled;
	}

	public boolean isLogging() {
		return m_logging;
	}

	public boolean isSymbolTagging() {
		return m_symbolTagging;
	}

	public NewsPolicyList getPolicies() {
		return m_policies;
	}

	public NewsAgeColors getAgeColors() {
		return m_ageColors;
	}

	/**
	 * 0 until set; the id stands for an option, not a count.
	 */
	public int getDetailsOptionId() {
		return m_detailsOptionId;
	}

	public void setDetailsOptionId(int id) {
		m_detailsOptionId = id;
	}

	/** Whether news titles end with their news id */
	private boolean m_showIds;
	/** Whether an article's symbol list also shows each symbol's path (exchange or group) */
	private boolean m_showPath;

	public boolean isShowIds() {
		return m_showIds;
	}

	public boolean isShowPath() {
		return m_showPath;
	}

	/** Whether the newswire highlights news that has just come, and for how many seconds */
	private boolean m_highlightNew = true;
	/**
	 * Stays 5 seconds, since no setter changes it.
	 */
	private int m_highlightDuration = 5;

	public boolean isHighlightNew() {
		return m_highlightNew;
	}

	public int getHighlightDuration() {
		return m_highlightDuration;
	}

	/** Whether the newswire paints hot headlines on its hot background */
	private boolean m_highlightHot;

	public boolean isHighlightHot() {
		return m_highlightHot;
	}

	/** The font style of the newswire's headlines (java.awt.Font PLAIN, BOLD, ITALIC) */
	private int m_textStyle = java.awt.Font.PLAIN;

	public int getTextStyle() {
		return m_textStyle;
	}

	/**
	 * Takes the java.awt.Font style values; the value is stored as given, not checked.
	 */
	public void setTextStyle(int style) {
		m_textStyle = style;
	}
}
