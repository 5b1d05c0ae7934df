package pelbetec;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import jclient.ClientContext;
import jclient.ClientContext2;

import trader.common.tag.Tag;

/**
 * A command run from a hotkey, a menu item or a configured button. By default the command is
 * handed to the current tab, as the main window does; commands with a main window handler
 * override perform.
 */
public abstract class HotkeyAction {
    private final Tag tag;

    /** set while the alternate hotkey layout is in use */
    public static boolean altMode;

    protected HotkeyAction(Tag tag) {
        this.tag = tag;
    }

    /** a command named by a plain string, or by none, for the given kind of session */
    protected HotkeyAction(String name, jclient.ApplicationMode mode) {
        // The mode is not kept. A null name leaves the tag null.
        this(name == null ? null : new Tag(name));
    }

    public String getDescription() {
        return tag.getDescription();
    }

    public Tag getTag() {
        return tag;
    }

    public void perform(ClientContext2 frame) {
        ClientContext.getInstance().getFrameManager().getTabController().handleHotkey(this, frame);
    }

    /** runs the command for the main window of the context; the source is the pressed control */
    public void execute(ClientContext context, java.awt.Component source) {
        perform(context, source);
    }

    /** runs the command in the context, from the pressed control; by default for its main window */
    public void perform(ClientContext context, java.awt.Component source) {
        // The control is kept in a static field only while perform runs, so getChartInstrument can
        // start from it.
        pickedFrom = source;
        try {
            perform(context.getClientFrame());
        } finally {
            // This is cleared even when perform throws, so a later key press is not taken as
            // picked from an old control.
            pickedFrom = null;
        }
    }

    /** the control the running command was picked from (a menu item, a button); null for a key */
    private static java.awt.Component pickedFrom;

    /** an enabled item running this command with the manager */
    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr) {
        return createMenuItem(hotkeyMgr, true);
    }

    /** an enabled item under the given label */
    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, Tag label) {
        return createMenuItem(hotkeyMgr, label, true);
    }

    public JMenuItem createMenuItem(HotkeyMgr hotkeyMgr, boolean enabled) {
        return createMenuItem(hotkeyMgr, tag, enabled);
    }

    /** The item shows the key bound to this command in the given manager, if any. */
    public JMenuItem createMenuItem(final HotkeyMgr hotkeyMgr, Tag label, boolean enabled) {
        JMenuItem item = new JMenuItem(label.text());
        item.setEnabled(enabled);
        // The accelerator is looked up by this command's class, so a key bound to any instance of
        // that class is shown.
        KeyStroke key = hotkeyMgr.getKeyStroke(getClass());
        if (key != null) {
            item.setAccelerator(key);
        }
        item.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The command runs through the manager, so it acts on the main frame of the
                // manager's client.
                hotkeyMgr.execute(HotkeyAction.this);
            }
        });
        return item;
    }

    /**
     * Runs the handler with the hotkey handling of the main window's tab on the window's selected
     * records. A selection the command cannot act on ends it; the user has been told already.
     */
    void runOnSelection(ClientContext2 frame, SelectionHotkeyCallback handler) {
        try {
            handler.execute(ClientContext.getInstance().getHotkeys().getCommand(),
                    frame.getSelectionProvider().getSelection());
        } catch (InvalidSelectionException e) {
            jutils.Log.info(getDescription() + " ended: " + e);
        }
    }

    /**
     * Runs the handler with the hotkey handling of the main window's tab on the order of the
     * window's first selected record; none when no order row is selected.
     */
    void runOnOrder(ClientContext2 frame, TradeHotkeyCallback handler) {
        pelbetec.selection.OrderRecord[] selection = frame.getSelectionProvider().getSelection();
        handler.execute(ClientContext.getInstance().getHotkeys().getCommand(),
                selection.length > 0 ? selection[0].getOrder() : null);
    }

    /**
     * The contract of the chart window the command was picked in (a menu's item: the window the menu opened over), or,
     * for a key, of the chart window in front, as its Buy and Sell take it; null when that window is no chart.
     */
    static jclient.Instrument2 getChartInstrument() {
        // The search starts at the picked control, or at the active window for a key.
        java.awt.Component c = pickedFrom != null ? pickedFrom : java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (c != null && !(c instanceof com.ib.chart.ChartWindow)) {
            // A popup menu is not inside its invoker's parent chain, so the walk jumps from the
            // popup to its invoker.
            c = c instanceof javax.swing.JPopupMenu ? ((javax.swing.JPopupMenu) c).getInvoker() : c.getParent();
        }
        return c == null ? null : ((com.ib.chart.ChartWindow) c).getClient().getInstrument();
    }

    /** the client the hotkey commands act on */
    static ClientContext getClient() {
        return ClientContext.getInstance();
    }

    /** The key the main window's hotkeys bind to this command; null when none. */
    public KeyStroke getShortcut() {
        return ClientContext.getInstance().getHotkeyManager().getKeyStroke(getClass());
    }

    /** The command of the main window's mouse hotkey bound to the click, or null when none is bound to it. */
    public static trader.common.hotkey.HotkeyCommand findHandler(java.awt.event.MouseEvent e) {
        HotkeyMgr mgr = ClientContext.getInstance().getHotkeyManager();
        return mgr == null ? null : mgr.findMouseHandler(new HotkeyMouseEvent(e));
    }

    /**
     * The command of a click on an order's Cancel button, with the hotkey handling of the page the click was in:
     * it cancels the orders it is run on.
     */
    public static trader.common.hotkey.HotkeyCommand getCommand(java.awt.event.MouseEvent e) {
        trader.common.hotkey.HotkeyCommand page = getSelectionProvider(e).getHotkeyDescriptor();
        // The page's own hotkey handling is used if the clicked selection has one; otherwise the
        // main window tab's is used.
        pelbetec.selection.Context context = (page != null ? page : getClient().getHotkeys().getCommand()).getContext();
        return new trader.common.hotkey.HotkeyHandler(() -> null, context) {
            public void handle(jclient.Cell cell) {
                getClient().getOrderManager().cancel(cell);
            }
        };
    }

    /** The selection of the window or panel the click was in; none outside a selection source. */
    public static pelbetec.selection.SelectionProvider getSelectionProvider(java.awt.event.MouseEvent e) {
        // The nearest enclosing selection source wins.
        for (java.awt.Component c = e.getComponent(); c != null; c = c.getParent()) {
            if (c instanceof pelbetec.selection.SelectionSource) {
                return ((pelbetec.selection.SelectionSource) c).getSelectionProvider();
            }
        }
        return pelbetec.selection.SelectionProvider.NONE;
    }

    /** What a mouse hotkey of this command does with the clicked order: by default it opens it, as the page does. */
    TradeHotkeyCallback getClickHandler() {
        return new OpenHotkeyHandler();
    }

    /** The selector feature the command belongs to; none unless a command names one. */
    public feature.selector.SelectionItem getSelectionItem() {
        return null;
    }

    /** the command's name as the hotkey editor lists it */
    public String getDisplayName() {
        return tag.text();
    }

    /** this command as the action of a popup button, run through the manager */
    public trader.action.HotkeyActionWrapper createAction(HotkeyMgr hotkeyMgr) {
        return new trader.action.HotkeyActionWrapper(hotkeyMgr, this, null);
    }

    /** this command as a button action that runs it through the manager */
    public trader.action.HotkeyBoundAction bind(HotkeyMgr hotkeyMgr) {
        return new trader.action.HotkeyBoundAction(hotkeyMgr, this, tag);
    }

    /** The records of the rows selected in the table a popup menu opened over; none for other components. */
    public static pelbetec.selection.OrderRecord[] getOrderRecords(java.awt.Component invoker) {
        // Rows are read with no selection provider of their own.
        return invoker instanceof pelbetec.selection.SelectableTable
                ? ((pelbetec.selection.SelectableTable) invoker).getSelections(pelbetec.selection.SelectionProvider.NONE)
                : new pelbetec.selection.OrderRecord[0];
    }
}
