package feature.calendars.ui;

import feature.calendars.content.CalendarData;
import feature.calendars.content.CalendarEntry;
import feature.calendars.content.CalendarPeriod;
import feature.calendars.content.CalendarType;
import feature.calendars.content.CalendarUpdate;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Date;

import javax.swing.JScrollPane;

import jtable.basic.IColumn;
import jtable.basic.TableColumnList;

/**
 * A calendar card showing its calendar's entries in a table, one row an entry, in the columns of
 * its type.
 */
abstract class TableCalendarPanel extends CalendarPanel {

    private final CalendarTableView model;

    private final CalendarTable table;

    TableCalendarPanel(CalendarType type, IColumn[] columns) {
        super(type, type.toString());
        TableColumnList list = new TableColumnList();
        list.addColumns(columns);
        // The view starts on today's period.
        model = new CalendarTableView(list, CalendarPeriod.TODAY);
        model.setType(type);
        table = new CalendarTable(model, null);
        createHeader(table, null);
        JScrollPane scroll = new JScrollPane(table);
        CalendarStyles.applyViewColors(scroll.getViewport());
        add(scroll, BorderLayout.CENTER);
    }

    /** Sizes the card again from its rows. */
    public void load() {
        model.fireTableDataChanged();
        // Clearing the preferred size first makes getPreferredSize compute it from the layout, not
        // return the old set value. Setting it again fixes the card at the new size.
        setPreferredSize(null);
        setPreferredSize(getPreferredSize());
    }

    protected void applyFont(Font font) {
        table.setFont(font);
        table.getTableHeader().setFont(font);
    }

    /** New content replaces the rows shown. */
    @Override
    public void onUpdate(CalendarUpdate calendar) {
        super.onUpdate(calendar);
        // The update must be CalendarData; any other CalendarUpdate throws ClassCastException
        // here.
        populate((CalendarData) calendar);
    }

    public void reloadData() {
        // The rows are cleared first, so the event redraws an empty table.
        model.clearRows();
        model.fireTableDataChanged();
    }

    protected void bindControls() {
        table.repaint();
    }

    protected CalendarTableView getModel() {
        return model;
    }

    protected CalendarTable getTable() {
        return table;
    }

    public void detach() {
        model.close();
    }

    /** A row for the entry, under the ex-date of its dividend when it has one, else at its time. */
    @Override
    protected CalendarRow createPeriodFor(CalendarEntry entry) {
        // An entry with no group data, or with group data but no ex-distribution date, is placed
        // at its "time" date.
        Date date = entry.getGroupData() == null || entry.getGroupData().getExDistributionDate() == null ? entry.getDate("time")
                : entry.getGroupData().getExDistributionDate().getDate();
        // The empty body makes an anonymous subclass of DatedRow that adds nothing to it.
        return new DatedRow(model, entry, entry.getDetails(), date, entry.getTimeType(), entry.getField("country"), 0, false) {
        };
    }
}
