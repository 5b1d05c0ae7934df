package feature.integratedticket.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import javax.swing.JCheckBoxMenuItem;

import jclient.ClientContext;

import pelbetec.HotkeyMgr;

import trader.configuration.data.QuoteElement;

import veldaren.ConfigMenu;

/**
 * Settings of the integrated order ticket; bound to the client context while the settings are in use.
 * Which of its panels show, how many rows its books have, the quotes of its header and the
 * buttons of its button panels. Its change notifier tells the open tickets to take a change.
 */
public class IntegratedTicketConfig {
    /**
     * Transient, so they are left out when the settings are serialized; the notifier is made again
     * on first use.
     */
    private transient ClientContext m_context;
    private transient ChangeNotifier m_changeNotifier;

    /**
     * Every panel is shown by default; both options start off.
     */
    private boolean m_headerVisible = true;
    private boolean m_booksVisible = true;
    private boolean m_chartVisible = true;
    private boolean m_bookDataVisible = true;
    private boolean m_buttonsVisible = true;
    private boolean m_orderStatusVisible = true;
    private boolean m_primaryOption;
    private boolean m_secondaryOption;
    /**
     * Defaults: 10 book rows on each side, and at most 100 rows kept in a table.
     */
    private int m_bookRows = 10;
    private int m_rowLimit = 100;
    private String m_windowId = "IntegratedTicket";
    private List<QuoteElement> m_quoteElements = new ArrayList<QuoteElement>();
    /**
     * Raw lists of hotkey actions; the button panels cast each element to HotkeyAction.
     */
    private List m_leftButtons = new ArrayList();
    private List m_rightButtons = new ArrayList();
    private List m_actionButtons = new ArrayList();

    public void initialize(ClientContext context) {
        m_context = context;
    }

    public void release() {
        // After release, getHotkeyMgr falls back to the client's shared instance.
        m_context = null;
    }

    /** Marks itself changed before each notification, so every call reaches the observers */
    public static class ChangeNotifier extends Observable {
        public void notifyChanged() {
            setChanged();
            notifyObservers();
            clearChanged();
        }

        public void removeObserver(java.util.Observer observer) {
            deleteObserver(observer);
        }
    }

    public ChangeNotifier getChangeNotifier() {
        // Made on first use, which also covers settings read back without their transient fields.
        if (m_changeNotifier == null) {
            m_changeNotifier = new ChangeNotifier();
        }
        return m_changeNotifier;
    }

    /** the hotkeys of the session, which the ticket's books and panels take */
    public HotkeyMgr getHotkeyMgr() {
        // Without a bound context (not yet initialized, or released), the client's shared instance
        // is used.
        return (m_context != null ? m_context : ClientContext.getInstance()).getHotkeyManager();
    }

    /** Adds a check item for each panel the ticket shows; a change is told to the open tickets. */
    public void fillConfigureMenu(ConfigMenu menu) {
        addItem(menu, "Header", m_headerVisible, 0);
        addItem(menu, "Market_Depth", m_booksVisible, 1);
        addItem(menu, "Book_Data", m_bookDataVisible, 2);
        addItem(menu, "Buttons", m_buttonsVisible, 3);
        addItem(menu, "Order_Status", m_orderStatusVisible, 4);
    }

    /**
     * which picks the flag: 0 header, 1 books, 2 book data, 3 buttons, any other value order
     * status.
     */
    private void addItem(ConfigMenu menu, String key, boolean selected, final int which) {
        final JCheckBoxMenuItem item = new JCheckBoxMenuItem(ji18n.Language.get(key), selected);
        item.addActionListener(e -> {
            // The item's state at the click becomes the flag; selected only gives the item its
            // first state.
            boolean on = item.isSelected();
            switch (which) {
                case 0: m_headerVisible = on; break;
                case 1: m_booksVisible = on; break;
                case 2: m_bookDataVisible = on; break;
                case 3: m_buttonsVisible = on; break;
                default: m_orderStatusVisible = on; break;
            }
            // Told after the flag is set, so the open tickets read the new value.
            getChangeNotifier().notifyChanged();
        });
        menu.add(item);
    }

    public boolean isHeaderVisible() {
        return m_headerVisible;
    }

    public void setHeaderVisible(boolean visible) {
        m_headerVisible = visible;
    }

    public boolean isBooksVisible() {
        return m_booksVisible;
    }

    public void setBooksVisible(boolean visible) {
        m_booksVisible = visible;
    }

    public boolean isChartVisible() {
        return m_chartVisible;
    }

    public void setChartVisible(boolean visible) {
        m_chartVisible = visible;
    }

    public boolean isBookDataVisible() {
        return m_bookDataVisible;
    }

    public void setBookDataVisible(boolean visible) {
        m_bookDataVisible = visible;
    }

    public boolean isButtonsVisible() {
        return m_buttonsVisible;
    }

    public void setButtonsVisible(boolean visible) {
        m_buttonsVisible = visible;
    }

    public boolean isOrderStatusVisible() {
        return m_orderStatusVisible;
    }

    public boolean isPrimaryOption() {
        return m_primaryOption;
    }

    public void setPrimaryOption(boolean flag) {
        m_primaryOption = flag;
    }

    public boolean isSecondaryOption() {
        return m_secondaryOption;
    }

    public void setSecondaryOption(boolean flag) {
        m_secondaryOption = flag;
    }

    /** the rows of each side of the ticket's books */
    public int getBookRows() {
        return m_bookRows;
    }

    /** the most rows the ticket's tables keep */
    public int getRowLimit() {
        return m_rowLimit;
    }

    /** the id the open ticket is registered under with the client */
    public String getWindowId() {
        return m_windowId;
    }

    /** the quotes of the header's quote table */
    public List<QuoteElement> getQuoteElements() {
        // The list itself is returned, so a change made to it changes the settings.
        return m_quoteElements;
    }

    /** the hotkey actions of the left button panel */
    public List getLeftButtons() {
        // The list itself is returned, so a change made to it changes the settings.
        return m_leftButtons;
    }

    /** the hotkey actions of the right button panel */
    public List getRightButtons() {
        return m_rightButtons;
    }

    /** the hotkey actions of the action button row above the order entry */
    public List getActionButtons() {
        return m_actionButtons;
    }
}
