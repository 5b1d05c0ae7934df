package portfolio;

import java.io.Serializable;

import jclient.ClientContext;

import pelbetec.HotkeyMgr;
import pelbetec.MainWinHotkeyMgr;

import talrenex.ExecTableColumnCollection;

import trader.configuration.data.TraderConfig;
import trader.configuration.data.TraderType;

/**
 * Settings of the portfolio window, kept with the trader settings.
 */
public class PortfolioConfig extends TraderConfig implements Serializable {
    /**
     * Fixed, so settings saved before compatible changes still read back.
     */
    private static final long serialVersionUID = 1L;

    /** A portfolio page keeps its orders on an order page of its own */
    private boolean m_orderPageEnabled;

    public boolean isOrderPageEnabled() {
        return m_orderPageEnabled;
    }

    public void setOrderPageEnabled(boolean enabled) {
        m_orderPageEnabled = enabled;
    }

    /** The portfolio's columns follow the column catalogue */
    private boolean m_autoLayout;

    public boolean isAutoLayout() {
        return m_autoLayout;
    }

    public void setAutoLayout(boolean autoLayout) {
        m_autoLayout = autoLayout;
    }

    /** The row index of the models' total row in the portfolio tree */
    private transient int m_totalRowIndex = -1;

    /**
     * Transient: not written with the saved settings; -1 on a new config, before any index is set.
     */
    public int getTotalRowIndex() {
        return m_totalRowIndex;
    }

    public void setTotalRowIndex(int index) {
        m_totalRowIndex = index;
    }

    /** The mode chosen in the portfolio settings dialog; 0 is the plain mode */
    private int m_mode;

    /**
     * The settings dialog checks its mode box only for its CHECKED_MODE, 5.
     */
    public int getMode() {
        return m_mode;
    }

    public void setMode(int mode) {
        m_mode = mode;
    }

    /** The portfolio's level, and whether it is active; a reset sets both back */
    private int m_level;
    private boolean m_active;

    public int getLevel() {
        return m_level;
    }

    public void setLevel(int level) {
        m_level = level;
    }

    public boolean isActive() {
        return m_active;
    }

    public void setActive(boolean active) {
        m_active = active;
    }

    /** the three options the portfolio window's buttons settings offer */
    private boolean m_firstPortfolioOption;
    private boolean m_secondPortfolioOption;
    private boolean m_thirdPortfolioOption;

    /** the model rows list the member accounts excluded from the views too */
    private boolean m_includeInactive;

    public boolean includeInactive() {
        return m_includeInactive;
    }

    /**
     * Every portfolio config is a main-window trader config of unknown table window type.
     */
    public PortfolioConfig() {
        super(TraderType.MAIN, ExecTableColumnCollection.WinType.UNKNOWN);
    }

    /**
     * The three options are independent flags; all start false.
     */
    public boolean isFirstPortfolioOption() {
        return m_firstPortfolioOption;
    }

    public void setFirstPortfolioOption(boolean value) {
        m_firstPortfolioOption = value;
    }

    public boolean isSecondPortfolioOption() {
        return m_secondPortfolioOption;
    }

    public void setSecondPortfolioOption(boolean value) {
        m_secondPortfolioOption = value;
    }

    public boolean isThirdPortfolioOption() {
        return m_thirdPortfolioOption;
    }

    public void setThirdPortfolioOption(boolean value) {
        m_thirdPortfolioOption = value;
    }

    /** Called once the settings are loaded, with the session they belong to */
    public void initialize(ClientContext context) {
        // Only passes the session on; the portfolio adds no setup of its own.
        super.initialize(context);
    }

    @Override
    protected HotkeyMgr createHotkeyMgr() {
        // Hotkeys follow the main window's manager.
        return new MainWinHotkeyMgr();
    }
}
