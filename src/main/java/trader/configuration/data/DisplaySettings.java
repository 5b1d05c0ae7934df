package trader.configuration.data;

import jxmlable.DontObfuscate;

/**
 * How the windows show their controls, kept with the user's settings.
 */
public class DisplaySettings implements DontObfuscate {
    /** Editable combos show their drop-down arrow */
    private boolean m_showComboArrow = true;
    /** Wrapped controls take their alternate (wider) width */
    private boolean m_wideLayout;
    /** Quote lists show the contract description rather than the symbol */
    private boolean m_showContractDescription;
    /** The windows of a page follow one contract */
    private boolean m_pageContext;

    /**
     * The combo arrow is the only option here that starts on; every other flag starts false.
     */
    public boolean isShowComboArrow() {
        return m_showComboArrow;
    }

    public boolean isWideLayout() {
        return m_wideLayout;
    }

    public boolean showContractDescription() {
        return m_showContractDescription;
    }

    public boolean isPageContext() {
        return m_pageContext;
    }

    /** Currency columns show their values in the base currency */
    private boolean m_showInBase;
    /** A click on a column header sorts the page by the column */
    private boolean m_columnClickSorting;

    public boolean isShowInBase() {
        return m_showInBase;
    }

    public void setShowInBase(boolean showInBase) {
        m_showInBase = showInBase;
    }

    public boolean isColumnClickSorting() {
        return m_columnClickSorting;
    }

    public void setColumnClickSorting(boolean columnClickSorting) {
        m_columnClickSorting = columnClickSorting;
    }

    /**
     * Off by default, like every option here but the combo arrow.
     */
    private boolean m_alternateDescriptionStyle;

    /** Whether description cells are drawn in the alternate style. */
    public boolean isAlternateDescriptionStyle() {
        return m_alternateDescriptionStyle;
    }

    public void setAlternateDescriptionStyle(boolean alternate) {
        m_alternateDescriptionStyle = alternate;
    }

    /**
     * Off by default, so prices show without thousands separators until the user turns them on.
     */
    private boolean m_formatPricesWithCommas;

    /** Whether prices are shown with commas between the thousands. */
    public boolean isFormatPricesWithCommas() {
        return m_formatPricesWithCommas;
    }

    public void setFormatPricesWithCommas(boolean withCommas) {
        m_formatPricesWithCommas = withCommas;
    }

    /**
     * Off by default; the menu's check item shows this flag, so the two stay in step only through
     * this setter.
     */
    private boolean m_flagEnabled;

    /** Whether the flag of the View menu's check item is on. */
    public boolean isFlagEnabled() {
        return m_flagEnabled;
    }

    public void setFlagEnabled(boolean enabled) {
        m_flagEnabled = enabled;
    }
}
