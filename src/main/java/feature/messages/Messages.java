package feature.messages;

/**
 * The confirmation messages of the main window, tabs and order entry.
 */
public final class Messages {
    public static final MessageType IA_FRAME_READY = new MessageType("IA_Frame_Ready"); //$NON-NLS-1$
    public static final MessageType PENDING = new MessageType("Pending_Message"); //$NON-NLS-1$
    public static final MessageType SEND_CONFIRMATION = new MessageType("Send_Confirmation"); //$NON-NLS-1$
    public static final MessageType SAVED_SELECTION = new MessageType("Saved_Selection"); //$NON-NLS-1$
    public static final MessageType OATS_REPORTS = new MessageType("Confirm_oats_reports_close"); //$NON-NLS-1$
    public static final MessageType CLOSE_ACCOUNT_PORTION = new MessageType("Close_Account_Portion"); //$NON-NLS-1$
    public static final MessageType CLOSE_PORTION = new MessageType("Close_Portion"); //$NON-NLS-1$
    public static final MessageType CLOSE_ACCOUNT_POSITIONS = new MessageType("Close_Account_Positions"); //$NON-NLS-1$
    public static final MessageType CLOSE_ALL_POSITIONS = new MessageType("Close_All_Positions"); //$NON-NLS-1$
    public static final MessageType CLOSE_PAGE_POSITIONS = new MessageType("Close_Page_Positions"); //$NON-NLS-1$
    public static final MessageType PAGE_DELETE_WITH_ORDERS = new MessageType("Page_Delete_With_Orders"); //$NON-NLS-1$
    public static final MessageType ORDER_TYPE_NOTICE = new MessageType("Order_Type_Notice"); //$NON-NLS-1$

    /** a region's trading moved to its recovery site: {0} the user, {1} the region */
    public static final MessageType REGION_CHANGED = new MessageType("Region_Changed"); //$NON-NLS-1$
    /** a region's trading is back from its recovery site: {0} the region */
    public static final MessageType REGION_CLEARED = new MessageType("Region_Cleared"); //$NON-NLS-1$

    /** the messages posted from any thread, shown in order on the event thread */
    public static final Messages INSTANCE = new Messages();

    /** the message that hides itself once read */
    public static final MessageType DEFAULT = new MessageType("Auto_Hide_Message"); //$NON-NLS-1$

    /**
     * Guarded by its own lock, because post may be called from any thread.
     */
    private final java.util.List<Object[]> pending = new java.util.ArrayList<Object[]>();

    private Messages() {
    }

    /** Queues the message over the owner; it is shown on the event thread after those before it. */
    public void post(java.awt.Component owner, String text) {
        synchronized (pending) {
            pending.add(new Object[] { owner, text });
        }
        // Every post schedules a flush. The first flush may empty the list, and the later ones
        // then return at once.
        javax.swing.SwingUtilities.invokeLater(this::flush);
    }

    /** Shows the queued messages, oldest first; runs on the event thread. */
    public void flush() {
        while (true) {
            Object[] next;
            // The lock is held only to take the next entry; the message is shown outside it, so
            // posting threads never wait on a shown message.
            synchronized (pending) {
                if (pending.isEmpty()) {
                    return;
                }
                // Taking from the front keeps the messages oldest first.
                next = pending.remove(0);
            }
            jutils.Log.showMessage((java.awt.Component) next[0], (String) next[1]);
        }
    }

    /** where a news article opens: in a new reader window, or in the one open */
    public static final MessageType NEWSREAD_WINDOW = feature.rss.details.NewsDetailsFrame.create(1);

    /** whether symbol columns show the underlying of derivatives */
    public static final UnderlyingSetting underlyingSetting = new UnderlyingSetting("Show_Underlying"); //$NON-NLS-1$

    /** the chart's message strip: dismissing a data error */
    public static final MessageType DISMISS_ERROR = new MessageType("Chart_dismiss_error"); //$NON-NLS-1$

    /** whether an order's what-if answer is shown for the user to confirm before it is sent */
    public static final MessageType ORDER_PREVIEW = new MessageType("Order_Preview"); //$NON-NLS-1$
    /** closing a window that still has orders of its activity */
    public static final MessageType CLOSE_WARNING = new MessageType("Close_Warning"); //$NON-NLS-1$

    /** rolling futures near expiry to the next contract: whether the rolled rows' orders are confirmed */
    public static final MessageType ROLLOVER_PROMPT = new MessageType("Rollover_Prompt"); //$NON-NLS-1$

    /** a company calendar column picked without the calendar's data: the subscription it needs */
    public static final MessageType COMPANY_CALENDAR = new MessageType("Company_Calendar_Subscription"); //$NON-NLS-1$
    /** turning off the blinking of changed lending rates: the user confirms it */
    public static final MessageType SLB_NO_BLINK = new MessageType("Slb_No_Blink"); //$NON-NLS-1$

    /** replacing the book window of one instrument ({1}) with one of another ({2}) */
    public static final MessageType REPLACE_WINDOW = new MessageType("Replace_Window"); //$NON-NLS-1$
}
