package jalrotor.base;

import jalrotor.AccountTagValue;
import jalrotor.defaults.AccountSpec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JPanel;

import jhelp.HelpLinks;

import belvalio.IContentProvider;

/**
 * A summary section of the account window: an account table in a titled panel. Subclasses build
 * the titled panel around the table and install it.
 */
public class AccountTablePanel extends JPanel {
    protected final IContentProvider contentProvider;
    protected final AccountTable table;
    protected TitledPanel titledPanel;

    public AccountTablePanel(IContentProvider contentProvider, AccountTable table) {
        super(new BorderLayout());
        this.contentProvider = contentProvider;
        this.table = table;
    }

    /** Shows the titled panel holding the table */
    protected void install(AccountTable table, TitledPanel titledPanel) {
        // Drops whatever was installed before, so a second install replaces the titled panel
        // instead of stacking it.
        removeAll();
        add(titledPanel, BorderLayout.CENTER);
        // Needed after changing the children of a panel already shown, or the layout is not
        // redone.
        revalidate();
    }

    /** A button that opens the help at the topic */
    protected Component createHelpButton(String topic) {
        return HelpLinks.forTopic(topic).createButton();
    }

    public AccountTableModel getModel() {
        return table;
    }

    public TitledPanel getTitledPanel() {
        return titledPanel;
    }

    public void applyFont(Font font) {
        table.setFont(font);
        // Row height depends on the font, so it is recomputed after the font changes.
        table.recalculate();
    }

    public void refresh() {
        table.revalidate();
        table.repaint();
    }

    public void setAccountSpec(AccountSpec spec) {
        table.setAccountSpec(spec);
    }

    public void update(AccountTagValue entry) {
        table.update(entry);
    }

    public void clear() {
        table.clear();
    }

    public void load() {
        table.load();
    }

    /** The account's models changed: its values are read again */
    public void onModelsChanged() {
        table.load();
    }

    private feature.ui.Section view;

    /** The section of the account window holding this panel, which opens and closes */
    public feature.ui.Section getView() {
        // Built on the first call and kept, so this panel is added to the section's content only
        // once.
        if (view == null) {
            view = new feature.ui.Section();
            view.getContent().add(this);
        }
        return view;
    }

    /** The row of the table with this label, or null when it shows none */
    public veldaren.CellEntry findEntry(String label) {
        // Looks only at the rows shown now; a hidden row is never found.
        for (java.util.Iterator ii = table.getRowHandler().getRows().iterator(); ii.hasNext(); ) {
            String[] row = (String[]) ii.next();
            // Matches the translated label in column 0, not the value's key.
            if (label.equals(row[0]))
                return new veldaren.CellEntry(row);
        }
        return null;
    }
}
