package veldaren.contract;

import feature.company.fundamentals.logic.QuoteElementsSource;

import jclient.Instrument2;

import veldaren.BladeEditableComboMode;

/**
 * A contract editor a window puts up once it is built: init lets the contract be typed and shows
 * no contract yet; the window switches it between showing its contract and editing it.
 */
public class ContractCombo extends ContractEditor {
    public ContractCombo(QuoteElementsSource source) {
        super(source);
    }

    /**
     * The editor is installed before the EMPTY quote is set, so the combo starts on its installed
     * editor showing no contract.
     */
    public void init() {
        installEditor();
        setQuote(Instrument2.EMPTY);
    }

    /** Shows the contract (VIEW) or lets it be typed (EDIT), the text field taking the focus */
    public void enterMode(BladeEditableComboMode mode) {
        changeMode(mode);
        // Only EDIT asks for the focus; VIEW leaves the focus where it is.
        if (mode == BladeEditableComboMode.EDIT) {
            requestFocusInWindow();
        }
    }
}
