package veldaren.contract;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;

import jclient.Instrument2;

import jcolumn.ColumnSet;

import veldaren.ComboEditorPanel;
import veldaren.ComboTextEditor;

import trader.configuration.data.QuoteElement;

/**
 * Editor of a contract editor: shows the selected quote's label, and a text field for typing a
 * new contract.
 */
public class ContractComboEditor extends ComboEditorPanel implements ContractTextEditor {
    private final ColumnSet columns;
    /**
     * Null whenever the last item set was not a QuoteElement.
     */
    private QuoteElement element;

    public ContractComboEditor(ContractEditor editor, ColumnSet columns) {
        super(editor);
        this.columns = columns;
    }

    public ColumnSet getColumns() {
        return columns;
    }

    /** The quote of the element shown, EMPTY when there is none. */
    static Instrument2 getQuote(ContractComboEditor editor) {
        // A missing element and an element without a contract both give EMPTY, so callers never
        // get null.
        Instrument2 q = editor.element == null ? null : editor.element.getContract();
        return q == null ? Instrument2.EMPTY : q;
    }

    @Override
    protected ComboTextEditor createTextEditor() {
        return new ContractEditorTextField(this);
    }

    @Override
    public void setItem(Object item) {
        // Any other item, such as typed text, clears the element, and getItem then returns null.
        element = item instanceof QuoteElement ? (QuoteElement) item : null;
        getLabel().setText(getDisplayText());
        resizeEditor();
    }

    @Override
    public Object getItem() {
        return element;
    }

    @Override
    protected String getDisplayText() {
        Instrument2 q = getQuote(this);
        // The quote's label comes first; an element with no quote falls back to its toString, and
        // no element shows nothing.
        if (!Instrument2.isEmpty(q)) return q.getLabel();
        return element == null ? "" : element.toString();
    }

    @Override
    protected boolean isEditable() {
        return true;
    }

    /** The label keeps its natural width. */
    @Override
    protected int measureLabelWidth(JLabel label) {
        return Integer.MAX_VALUE;
    }

    public void updateFont(Font font) {
        setEditorFont(font);
        // A new font changes the text's width, so the editor is sized again; a new background
        // needs no resize.
        resizeEditor();
    }

    public void updateBackground(Color color) {
        setEditorBackground(color);
    }

    /** Takes the focus while the text field is hidden. */
    public Component getAlternateFocusComponent() {
        return getLabel();
    }

    /** The quote of the element in the editor; EMPTY when there is none. */
    public Instrument2 getSelectedQuote() {
        return getQuote(this);
    }
}
