package feature.calendars.ui;

import feature.calendars.columns.AbstractCalendarColumn;
import feature.calendars.content.CalendarEntries;
import feature.calendars.content.CalendarEntry;
import feature.calendars.content.CalendarType;
import feature.calendars.content.CalendarUpdate;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jclient.ClientContext;
import jclient.FontListener;

import jtable.basic.Config;
import jtable.basic.HeaderRenderer;

import veldaren.StyledSplitPane;

import trader.common.tag.DefaultLocationTag;

public abstract class CalendarPanel extends JPanel {

    private final CalendarType type;

    private final String title;

    /**
     * Starts true so the first divider adjustment applies; deactivate clears it and applyFilter
     * sets it again.
     */
    private boolean dirty = true;

    private final FontListener clientListener = new CurrencyKey(this);

    private ViewStateListener listener;

    public abstract void load();

    public CalendarType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean isSortable() {
        return false;
    }

    protected boolean usesTable() {
        return false;
    }

    public void setRefreshEnabled(boolean enabled) {
        dirty = enabled;
    }

    public void setListener(ViewStateListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is sent while no listener is set.
     */
    void notifyListener() {
        ExpiryGroup state = getDefaultState();
        if (!CalendarRow.branchFlag) {
            if (listener == null) {
                return;
            }
        }
        this.listener.forward(state);
    }

    protected abstract void applyFont(Font font);

    protected CalendarRow createDefaultPeriod() {
        // Placeholder row with priority bounds 1 to Integer.MAX_VALUE, so any real row can take
        // its place.
        return new MessageRow(CalendarEntry.PLACEHOLDER, DefaultLocationTag.Shb.getText(), 1, Integer.MAX_VALUE, true, true);
    }

    protected CalendarRow createPeriod(String periodText) {
        return new MessageRow(CalendarEntry.PLACEHOLDER, periodText, 1, Integer.MAX_VALUE, true, true);
    }

    protected CalendarRow createPeriodFor(CalendarEntry calendarData) {
        return null;
    }

    public void onUpdate(CalendarUpdate calendar) {
        reloadData();
    }

    /**
     * Existing rows are updated in place by key, and new entries are inserted. The model is then
     * notified and re-sorted once.
     */
    protected void populateRows(CalendarEntries calendarData, CalendarTableView tableModel) {
        boolean z = CalendarRow.branchFlag;
        CalendarRow row;
        for (CalendarEntry data : (Iterable<CalendarEntry>) calendarData) {
            row = tableModel.findRow(data.getKey());
            if (z) {
                return;
            }
            if (row != null) {
                row.update(data);
                continue;
            }
            // createPeriodFor returns null by default, so subclasses must override it or null rows
            // will be inserted.
            row = createPeriodFor(data);
            tableModel.insertRow(row);
        }
        tableModel.fireTableDataChanged();
        sortTable();
    }

    protected void populate(CalendarEntries period) {
        populateRows(period, getModel());
    }

    public abstract void reloadData();

    protected abstract void bindControls();

    protected abstract CalendarTableView getModel();

    protected abstract CalendarTable getTable();

    /**
     * Rebinds the controls and runs the activation hook, then clears the dirty flag.
     */
    public void deactivate() {
        bindControls();
        onActivate();
        dirty = false;
    }

    protected void onActivate() {
    }

    protected void onVisibilityChanged(boolean visible) {
    }

    public abstract void detach();

    /**
     * Removes the client listener before detaching, so a disposed panel receives no more client
     * state events.
     */
    public void dispose() {
        getClient().getListeners().remove(clientListener);
        detach();
    }

    public void addRow(String periodText) {
        reloadData();
        CalendarTableView tableModel = getModel();
        tableModel.insertRow(createPeriod(periodText));
        tableModel.fireTableDataChanged();
    }

    protected void sortTable() {
        getTable().sort();
    }

    protected ActionSpec createHeader(CalendarTable table, HeaderGroup[] columns) {
        boolean z = CalendarRow.branchFlag;
        ActionSpec header = new ActionSpec(table.getColumnModel());
        if (!z) {
            if (columns != null) {
                HeaderGroup[] groups = columns;
                int i = 0;
                while (i < groups.length) {
                    header.addGroup(groups[i]);
                    i++;
                }
                header.layoutGroups();
            }
            table.setTableHeader(header);
            // The header renderer is set after the header is installed on the table, so it
            // replaces the renderer on the header that is actually in use.
            header.setDefaultRenderer(new HeaderRenderer());
            CalendarStyles.applyViewColors(table.getTableHeader());
        }

        return header;
    }

    static ClientContext getClient() {
        return ClientContext.getInstance();
    }

    /**
     * A null filter clears filtering. The model is reapplied and the panel is marked dirty only
     * when the filter actually changed.
     */
    public void applyFilter(CalendarItemFilter filters) {
        boolean changed;
        boolean z = CalendarRow.branchFlag;
        if (!z) {
            if (filters == null)
                changed = getModel().clearFilter();
            else
                changed = getModel().setFilter(filters);
        } else {
            changed = getModel().clearFilter();
        }
        if (changed) {
            getModel().reapplyFilter();
            dirty = true;
            deactivate();
        }
    }

    public ExpiryGroup getDefaultState() {
        return ExpiryGroup.DEFAULT;
    }

    /**
     * Acts only when dirty. Component 1 keeps its preferred height unless it and component 2
     * together exceed the panel, in which case component 2 keeps its full height.
     */
    protected void adjustDivider(StyledSplitPane splitPane) {
        boolean z = CalendarRow.branchFlag;
        int dividerLocation = dirty ? 1 : 0;
        if (!z) {
            if (dividerLocation == 0)
                return;
            dividerLocation = splitPane.getComponent(1).getPreferredSize().height;
        }

        int topHeight = dividerLocation;
        int bottomHeight = splitPane.getComponent(2).getPreferredSize().height;

        if (!z) {
            if (bottomHeight + topHeight > getHeight()) {
                splitPane.setDividerLocation(getHeight() - bottomHeight);
                return;
            }
            splitPane.setDividerLocation(topHeight);
        }
        if (z)
            splitPane.setDividerLocation(getHeight() - bottomHeight);
    }

    CalendarPanel(CalendarType type, String title) {
        setLayout(new BorderLayout());
        CalendarStyles.applyViewColors(this);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        this.type = type;
        this.title = title;

        // Registration is conditional, yet dispose always removes the listener.
        if (ClientContext.isAvailable()) {
            getClient().getListeners().add(clientListener);
        }
    }

    protected int getColumnWidth(int index, Config config) {
        return ((AbstractCalendarColumn) config.get(index)).getWidth();
    }
}
