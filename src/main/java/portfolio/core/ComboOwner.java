package portfolio.core;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * A pair of choices: the source combo picks the scope and the target combo offers the views that
 * scope has. An account has all of them; any other scope has its positions alone.
 */
class ComboOwner extends JPanel {
    static final String ACCOUNT = "Account";
    private static final String[] SCOPES = {ACCOUNT, "Portfolio"};
    private static final String[] ITEMS_A = {"Positions", "Orders", "Trades"};
    private static final String[] ITEMS_B = {"Positions"};

    private final JComboBox sourceCombo = new JComboBox(SCOPES);
    /**
     * The target starts with ITEMS_A, matching ACCOUNT, the scope the source shows first.
     */
    private final JComboBox targetCombo = new JComboBox(new DefaultComboBoxModel(ITEMS_A));

    ComboOwner() {
        add(sourceCombo);
        add(targetCombo);
        // The updater hears each change of scope and is given ACCOUNT as the scope with every
        // view.
        sourceCombo.addActionListener(new ComboBoxUpdater(this, ACCOUNT));
    }

    static JComboBox getSourceCombo(ComboOwner owner) {
        return owner.sourceCombo;
    }

    static JComboBox getTargetCombo(ComboOwner owner) {
        return owner.targetCombo;
    }

    /**
     * Returns the array itself, not a copy, so callers must not change it.
     */
    static String[] getItemsA() {
        return ITEMS_A;
    }

    static String[] getItemsB() {
        return ITEMS_B;
    }
}
