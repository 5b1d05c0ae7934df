package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

import jalrorio.OptionChainSet;
import jalrorio.OptionSelection;

import jutils.Log;

/**
 * A selector of an option chain's values of one kind (strikes, expiries, exchanges or trading
 * classes): a button whose text names the chosen values ("All" while none is chosen); pressing it
 * offers the chain's values to check. Each change of the choice is told to the selection listener.
 */
public class ChainSelectorButton extends JButton {
    static final String ALL = "All";

    private final DefaultListModel<String> model;
    private final ActionListener selectionListener;
    private final List<String> selection = new ArrayList<String>();
    private OptionSelection kind;

    public ChainSelectorButton(DefaultListModel<String> model, ActionListener selectionListener) {
        // No value is chosen yet, so "All".
        super(ALL);
        this.model = model;
        this.selectionListener = selectionListener;
        addActionListener(new ChainActionListener(this));
    }

    /** Shows the chain's values of the selector's kind. */
    public void bind(OptionChainSet chain, OptionSelection kind) {
        this.kind = kind;
        // The choice is cleared and the selection listener is not told.
        applyChain(chain, null, false);
    }

    /** Shows the chain's values of the kind; when deferred, once the events queued now have run. */
    public void attach(OptionChainSet chain, OptionSelection kind, boolean deferred) {
        this.kind = kind;
        if (deferred) {
            Log.runLater(new DeferredLoadTask(this, chain, null));
        } else {
            applyChain(chain, null, false);
        }
    }

    /**
     * Offers the chain's values of the kind in the contract month (all months when null); the
     * choice keeps only the values still offered, or is cleared unless kept.
     */
    void applyChain(OptionChainSet chain, String contractMonth, boolean keepSelection) {
        List<String> values = chain.values(kind, contractMonth);
        model.clear();
        for (String value : values) {
            model.addElement(value);
        }
        if (keepSelection) {
            // Kept choice [100, 105] with new values [100, 110] leaves [100]. Neither branch tells
            // the selection listener.
            selection.retainAll(values);
        } else {
            selection.clear();
        }
        updateText();
    }

    /** Clears the choice: every value counts again. */
    public void reset() {
        selection.clear();
        updateText();
    }

    public void setSelection(List<String> values) {
        selection.clear();
        if (values != null) {
            selection.addAll(values);
        }
        updateText();
        // Told on every call, even when the choice is unchanged. The command is the button's new
        // text, "All" once cleared.
        selectionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getText()));
    }

    /** the chosen values; empty while all count */
    public List<String> getSelection() {
        // A copy, so callers may change it freely.
        return new ArrayList<String>(selection);
    }

    /** The button was pressed: the offered values show, the chosen ones checked. */
    static void handleAction(final ChainSelectorButton state) {
        // A new menu on each press, so the checks follow the current choice.
        JPopupMenu menu = new JPopupMenu();
        for (int i = 0; i < state.model.size(); i++) {
            final String value = state.model.get(i);
            JCheckBoxMenuItem item = new JCheckBoxMenuItem(value, state.selection.contains(value));
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    state.toggle(value);
                }
            });
            menu.add(item);
        }
        // JPopupMenu.show throws unless its invoker is showing.
        if (state.isShowing()) {
            menu.show(state, 0, state.getHeight());
        }
    }

    /** Chooses the value, or lets it go when chosen. */
    void toggle(String value) {
        List<String> values = getSelection();
        // A value not chosen yet is added at the end, so the text lists values in the order they
        // were chosen.
        if (!values.remove(value)) {
            values.add(value);
        }
        setSelection(values);
    }

    private void updateText() {
        if (selection.isEmpty()) {
            setText(ALL);
            return;
        }
        StringBuilder text = new StringBuilder();
        for (String value : selection) {
            // [100, 105] reads "100,105".
            text.append(text.length() == 0 ? "" : ",").append(value);
        }
        setText(text.toString());
    }
}
