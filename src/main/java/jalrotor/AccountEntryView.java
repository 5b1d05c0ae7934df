package jalrotor;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import trader.common.tag.Tag;
import trader.common.tag.TagLabel;

/**
 * The delivery (DVP) instructions of an order: an account of the DVP list, then one of the
 * account's agent / destination entries. Reset leaves both open again.
 */
class AccountEntryView extends JPanel {
    private final DvpInfoList entries;
    private final JComboBox accountCombo;
    private final JComboBox entryCombo = new JComboBox();

    AccountEntryView(DvpInfoList entries) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.entries = entries;
        // The combo lists each account of the DVP list once.
        accountCombo = new JComboBox(entries.getDistinctKeys());
        // Starts with no account, so no entries are listed; the listener is added after this, so
        // this clear does not run showEntries.
        accountCombo.setSelectedIndex(-1);
        accountCombo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showEntries();
            }
        });
        // Entries are drawn by AccountComboRenderer, not by their toString.
        entryCombo.setRenderer(new AccountComboRenderer());
        JButton reset = new JButton(new Tag("Reset").text());
        reset.addActionListener(new ResetActionListener(this));
        add(new TagLabel("Account"));
        add(accountCombo);
        add(new TagLabel("Delivery"));
        add(entryCombo);
        add(reset);
    }

    /** The entries of the chosen account; the first is chosen */
    private void showEntries() {
        Object account = accountCombo.getSelectedItem();
        // A cleared account combo asks for the entries of a null key.
        entryCombo.setModel(new DefaultComboBoxModel(entries.getDvpInfosByKey(account == null ? null : account.toString())));
    }

    /** The chosen agent / destination entry, or null when none is chosen */
    AccountEntry getSelectedEntry() {
        return (AccountEntry) entryCombo.getSelectedItem();
    }

    JComboBox getAccountCombo() {
        return accountCombo;
    }

    private void onReset() {
        // Clearing the account can run showEntries through the listener, so the empty model is set
        // after it and wins.
        accountCombo.setSelectedIndex(-1);
        entryCombo.setModel(new DefaultComboBoxModel());
    }

    /**
     * Static way in to the private onReset, for code outside this class.
     */
    static void reset(AccountEntryView view) {
        view.onReset();
    }
}
