/*
 * Lays out seven titled sections in one left-aligned flow row and keeps each one so the tab can
 * refresh it. Each section rebuilds its controls from the tab's scan parameters and scanner
 * content; the combo sections raise a filling flag while rebuilding so the action events their own
 * changes fire are ignored. A real choice writes into the scanner content, refreshes the sections
 * that depend on it, and ends with onStateChanged, passing the option check box's state. The
 * filter section holds one text field per filter id and checks on apply that each filled field
 * parses as a number.
 */
package scanner;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import belvalio.ScannerContent;

import jutils.Log;

import scanner.filter.AbstractFilter;
import scanner.filter.FilterList;

import trader.common.ScanException;

/**
 * The scanner's control bar, the detail panel under its title: seven sections over the scan's
 * settings (the bond filters, the instrument, the location, the scan type, the filters, the
 * scan type's settings and the state of the parameters). Enter in a filter queries the scan.
 */
public class ScannerControlBar extends JPanel {
    private final ScannerTabable tabable;
    private final JButton queryButton;
    /**
     * Kept as BondFilterSection, unlike the others, so getFirst hands out the bond section's own
     * type.
     */
    private final BondFilterSection first;
    private final ScannerSection second;
    private final ScannerSection third;
    private final ScannerSection fourth;
    private final ScannerSection fifth;
    private final ScannerSection sixth;
    private final ScannerSection seventh;

    public ScannerControlBar(ScannerTabable tabable, JButton queryButton) {
        super(new FlowLayout(FlowLayout.LEFT, 4, 2));
        this.tabable = tabable;
        this.queryButton = queryButton;
        first = new BondFilterSection(tabable);
        second = new InstrumentSection(tabable);
        third = new LocationSection(tabable);
        fourth = new ScanTypeSection(tabable);
        fifth = new FilterSection(tabable, this);
        sixth = new SettingsSection(tabable);
        seventh = new StatusSection(tabable);
        // The array order is the order the panels appear left to right; the bar adds each
        // section's panel, not the section itself.
        ScannerSection[] sections = { first, second, third, fourth, fifth, sixth, seventh };
        for (int i = 0; i < sections.length; i++) {
            add(sections[i].getPanel());
        }
    }

    public BondFilterSection getFirst() {
        return first;
    }

    public ScannerSection getSecond() {
        return second;
    }

    public ScannerSection getThird() {
        return third;
    }

    public ScannerSection getFourth() {
        return fourth;
    }

    public ScannerSection getFifth() {
        return fifth;
    }

    public ScannerSection getSixth() {
        return sixth;
    }

    public ScannerSection getSeventh() {
        return seventh;
    }

    /** queries the scan, as the query button does */
    void query() {
        // Queries only while the button is enabled, so Enter in a filter does nothing while the
        // button is off; doClick runs the button's own listeners, so the query takes the same path
        // as a click.
        if (queryButton.isEnabled()) {
            queryButton.doClick();
        }
    }

    /** The instruments the parameters offer; choosing one gives it its scan types. */
    static class InstrumentSection extends ScannerSection implements ActionListener {
        private final JComboBox combo = new JComboBox();
        /**
         * True while refresh rebuilds the combo: removeAllItems, addItem and setSelectedItem fire
         * action events that would otherwise be taken as user choices.
         */
        private boolean filling;

        InstrumentSection(ScannerTabable tabable) {
            super(tabable, "Instrument");
            getPanel().add(combo);
            combo.addActionListener(this);
        }

        public void refresh() {
            filling = true;
            combo.removeAllItems();
            // With no parameters or no instruments the combo stays empty.
            if (parameters() != null && parameters().getInstruments() != null) {
                for (Instrument instrument : parameters().getInstruments()) {
                    combo.addItem(instrument);
                }
            }
            // A null instrument leaves nothing selected; an instrument not in the list is ignored
            // by the combo, which keeps the first added item shown without writing it to the
            // content.
            combo.setSelectedItem(tabable.getScannerContent().getInstrument());
            filling = false;
            getPanel().revalidate();
        }

        public void actionPerformed(ActionEvent event) {
            // The instanceof test also drops the null selection an emptied combo reports.
            if (filling || !(combo.getSelectedItem() instanceof Instrument)) {
                return;
            }
            tabable.getScannerState().selectInstrument((Instrument) combo.getSelectedItem());
            // The location belongs to the previous instrument's tree, so its code and name are
            // cleared before the third control rebuilds.
            tabable.getScannerContent().setLocationText(null);
            tabable.getScannerContent().setLocationName(null);
            // Scan types are populated before the third, fourth and fifth controls refresh, so
            // they read the new instrument's choices; onStateChanged comes last, once the content
            // is consistent.
            ScannerTabable.runPopulateScanTypes(tabable, true);
            tabable.getThirdControl().refresh();
            tabable.getFourthControl().refresh();
            tabable.getFifthControl().refresh();
            tabable.onStateChanged(tabable.getOptionCheckBox().isSelected(), true);
        }
    }

    /** The locations of the instrument; none chosen scans all of them. */
    static class LocationSection extends ScannerSection implements ActionListener {
        private final JComboBox combo = new JComboBox();
        private boolean filling;

        LocationSection(ScannerTabable tabable) {
            super(tabable, "Location");
            getPanel().add(combo);
            combo.setRenderer(new LocationRenderer());
            combo.addActionListener(this);
        }

        public void refresh() {
            filling = true;
            combo.removeAllItems();
            ScannerContent content = tabable.getScannerContent();
            Location selected = null;
            // Locations come only once an instrument is chosen, looked up in the location tree by
            // the instrument's location key.
            if (parameters() != null && parameters().getLocationTree() != null && content.getInstrument() != null) {
                for (Location location : parameters().getLocationTree().find(content.getInstrument().getLocationKey())) {
                    combo.addItem(location);
                    // If several locations match the content's location text, the last one wins.
                    if (Log.areEqual(location.getLocationCode(), content.getLocationText())) {
                        selected = location;
                    }
                }
            }
            // Null when none matched, which clears the combo's selection.
            combo.setSelectedItem(selected);
            filling = false;
            getPanel().revalidate();
        }

        public void actionPerformed(ActionEvent event) {
            if (filling || !(combo.getSelectedItem() instanceof Location)) {
                return;
            }
            Location location = (Location) combo.getSelectedItem();
            // Code and display name are written together so the content names the same location by
            // both.
            tabable.getScannerContent().setLocationText(location.getLocationCode());
            tabable.getScannerContent().setLocationName(location.getDisplayName());
            tabable.onStateChanged(tabable.getOptionCheckBox().isSelected(), true);
        }
    }

    /** a location by its name */
    static class LocationRenderer extends javax.swing.DefaultListCellRenderer {
        public java.awt.Component getListCellRendererComponent(javax.swing.JList list, Object value, int index, boolean selected, boolean focused) {
            // Locations show their display name; any other value, null included, goes to the
            // default renderer unchanged.
            return super.getListCellRendererComponent(list, value instanceof Location ? ((Location) value).getDisplayName() : value, index,
                    selected, focused);
        }
    }

    /** The scan types offered for the instrument. */
    static class ScanTypeSection extends ScannerSection implements ActionListener {
        private final JComboBox combo = new JComboBox();
        private boolean filling;

        ScanTypeSection(ScannerTabable tabable) {
            super(tabable, "Scan_Type");
            getPanel().add(combo);
            combo.addActionListener(this);
        }

        public void refresh() {
            filling = true;
            combo.removeAllItems();
            Instrument instrument = tabable.getScannerContent().getInstrument();
            if (parameters() != null && parameters().getScanTypes() != null && instrument != null) {
                for (ScanType type : parameters().getScanTypes()) {
                    // A type is offered only if its instrument codes contain the chosen
                    // instrument's code and its permission is not hidden; a type listing only
                    // other codes is left out.
                    if (type.getInstrumentCodes().contains(instrument.getCode()) && !type.getPermission().isHidden()) {
                        combo.addItem(type);
                    }
                }
            }
            // As with instruments, a scan type not offered here leaves the first offered type
            // shown but not written to the content.
            combo.setSelectedItem(tabable.getScannerContent().getScanType());
            filling = false;
            getPanel().revalidate();
        }

        public void actionPerformed(ActionEvent event) {
            if (filling || !(combo.getSelectedItem() instanceof ScanType)) {
                return;
            }
            tabable.getScannerContent().setScanType((ScanType) combo.getSelectedItem());
            // refreshSixth and the sixth control's refresh run for the new scan type before the
            // state change is reported.
            tabable.refreshSixth();
            tabable.getSixthControl().refresh();
            tabable.onStateChanged(tabable.getOptionCheckBox().isSelected(), true);
        }
    }

    /** A field for each filter the parameters offer the instrument; Enter queries. */
    static class FilterSection extends ScannerSection implements ActionListener {
        private final ScannerControlBar menu;
        /**
         * Filter id to text field; the linked map keeps display order, so apply checks and writes
         * fields in the order they appear.
         */
        private final java.util.Map fields = new java.util.LinkedHashMap();

        FilterSection(ScannerTabable tabable, ScannerControlBar menu) {
            super(tabable, "Filters");
            this.menu = menu;
        }

        public void refresh() {
            // Panel and map are emptied together so apply never writes the fields of filters the
            // instrument no longer offers.
            getPanel().removeAll();
            fields.clear();
            ScannerContent content = tabable.getScannerContent();
            if (parameters() != null) {
                FilterList filters = parameters().getFilters(content.getInstrument(), content.getFilter());
                if (filters != null) {
                    for (Iterator it = filters.iterator(); it.hasNext();) {
                        AbstractFilter filter = (AbstractFilter) it.next();
                        // Each field starts with the filter's current value and is six columns
                        // wide; Enter in it fires actionPerformed.
                        JTextField field = new JTextField(content.getFilter().getValue(filter.getId()), 6);
                        field.addActionListener(this);
                        fields.put(filter.getId(), field);
                        getPanel().add(new JLabel(filter.getLabel(true)));
                        getPanel().add(field);
                    }
                }
            }
            getPanel().revalidate();
        }

        /** Each filled field becomes its filter's value, which must be a number; an empty one drops it. */
        public void apply(boolean query) throws ScanException {
            AdvancedFilter filter = tabable.getScannerContent().getFilter();
            for (Iterator it = fields.entrySet().iterator(); it.hasNext();) {
                java.util.Map.Entry entry = (java.util.Map.Entry) it.next();
                String text = ((JTextField) entry.getValue()).getText().trim();
                // A blank field skips the check. For example "1.5" passes and "abc" throws a
                // ScanException with the filter's id, a colon and the text; fields before the bad
                // one have already been written, the ones after are not.
                if (text.length() > 0) {
                    try {
                        Double.parseDouble(text);
                    } catch (NumberFormatException e) {
                        throw new ScanException(entry.getKey() + ": " + text);
                    }
                }
                // Text is stored trimmed, so " 2 " becomes "2"; an empty field stores null.
                filter.setValue((String) entry.getKey(), text.length() > 0 ? text : null);
            }
            // The buttons update only after every field has been written.
            super.apply(query);
        }

        public void actionPerformed(ActionEvent event) {
            tabable.onStateChanged(tabable.getOptionCheckBox().isSelected(), true);
            // after the state change, which enables the query button later on the event thread
            Log.runLater(menu::query);
        }
    }

    /** The settings of the chosen scan type. */
    static class SettingsSection extends ScannerSection {
        private final JLabel label = new JLabel();

        SettingsSection(ScannerTabable tabable) {
            super(tabable, "Scan_Settings");
            getPanel().add(label);
        }

        public void refresh() {
            ScanType type = tabable.getScannerContent().getScanType();
            // Shows the scan type's settings count followed by the Settings tag's text, or "-"
            // with no scan type chosen.
            label.setText(type != null ? type.getSettings().size() + " " + new trader.common.tag.Tag("Settings").text() : "-");
        }
    }

    /** What the parameters offer, or that they are awaited. */
    static class StatusSection extends ScannerSection {
        private final JLabel label = new JLabel();

        StatusSection(ScannerTabable tabable) {
            super(tabable, "Scanner_Status");
            getPanel().add(label);
        }

        public void refresh() {
            ScanParameterResponse parameters = parameters();
            // Missing parameters and parameters without scan types both count as still waiting;
            // otherwise the label shows the number of scan types followed by the tag's text.
            if (parameters == null || parameters.getScanTypes() == null) {
                label.setText(new trader.common.tag.Tag("Waiting_For_Parameters").text());
            } else {
                label.setText(parameters.getScanTypes().size() + " " + new trader.common.tag.Tag("Scan_Types").text());
            }
        }
    }
}
