/*
 * Hosts two cards in one panel, a bold label for display and a plain-font text editor for typing,
 * and hands that panel to the combo box as its editor component. Subclasses supply the text
 * editor, the label's display text, whether editing is allowed and the label width. The display
 * path is resetForDisplay and showEditorText; prepareForEdit keeps the label card with white and
 * black colours; beginEditing switches to the text field. When the combo's UI is a
 * BladeEditableComboUI, the edit paths turn colours to white and black, and resetForDisplay
 * restores the blade background and foreground.
 */
package veldaren;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeListener;

import jclient.ClientContext;
import veldaren.plaf.BladeTitlePane;
import jutils.Log;

/**
 * this editor switches between a label to display a bold subset and a text field that offers the full range of edit capabilites
 * we bascially use the label for generic features. it's when  the edit feature is required that we switch to text mode
 */
public abstract class ComboEditorPanel implements ComboBoxEditor {
    /**
     * Written into the label by showLabel, which clears its text while keeping it an HTML label.
     */
    private static final String EMPTY_HTML = "<html></html>";
    /**
     * The two card names must match the keys given to panel.add in the constructor;
     * cardLayout.show finds a card only by these keys.
     */
    private static final String TEXT_CARD = "textField";
    private static final String LABEL_CARD = "label";

    /** we swap out the sub-editors in this umbrella conatiner */
    private final CardLayout cardLayout;
    private final JPanel panel;

    private final JLabel label;

    private final ComboTextEditor textEditor;
    private final ComboPopupComponent comboBox;

    public ComboTextEditor getTextEditor() { return textEditor; }

    /**
     * Registered with the combo in the constructor so that UI changes on the combo reach this
     * editor.
     */
    private final ChangeListener uiListener = new ComboUiChangeListener( this);

    protected abstract ComboTextEditor createTextEditor();
    public JLabel getLabel() { return label; }
    protected ComboPopupComponent getComboBox() { return comboBox; }

    // Determines whether or not to show the combo box arrow
    private boolean showArrow = ClientContext.getInstance().getSettings().getDisplaySettings().isShowComboArrow();
    /**
     * The flag is first read from the display settings; a new value only affects sizes on the next
     * resizeEditor call.
     */
    public void setShowArrow( boolean showArrow) { this.showArrow = showArrow; }

    ActionEvent lastActionEvent;

    protected abstract String getDisplayText();
    protected abstract boolean isEditable();
    protected abstract int measureLabelWidth(JLabel label);

    /** Creates a new instance of ComboEditorPanel */
    public ComboEditorPanel(ComboPopupComponent comboBox) {
        this.comboBox = comboBox;
        this.comboBox.addUiChangeListener( uiListener);
        label = new EditorLabel( this);
        // Only the BladeEditableComboUI gets the blade foreground; any other UI gets black text.
        if ( comboBox.getUI() instanceof BladeEditableComboUI)
            label.setForeground( getDefaultForeground());
        else
            label.setForeground( Color.black);
        label.addMouseListener(new EditorLabelMouseListener(this));
        // This abstract method runs inside the superclass constructor, before any field
        // initializers of the subclass, so an implementation must not depend on its own fields.
        textEditor = createTextEditor();
        ComboEditorPanel self = this;
        textEditor.addEditorFocusListener( new ComboFocusAdapter(self));
        textEditor.addEditorActionListener( new TextEditorListener( self));
        cardLayout = new CardLayout();
        panel = new JPanel();
        panel.setLayout( cardLayout);
        // This border gives the panel a right inset of 2, which resizeEditor counts in the editor
        // width.
        panel.setBorder( new EmptyBorder( 0, 0, 0, 2));
        if ( comboBox.getUI() instanceof BladeEditableComboUI)
            panel.setBackground( BladeTitlePane.getBladeBackground());
        else
            panel.setBackground( Color.white);
        // CardLayout shows the first added card, so the label is visible until a card is chosen
        // explicitly.
        panel.add( label, LABEL_CARD);
        panel.add( textEditor.getEditorComponent(), TEXT_CARD);
        panel.addFocusListener(new EditorPanelFocusListener( this));
    }

    private void showLabel() {
        label.setText( EMPTY_HTML);
        cardLayout.show( panel, LABEL_CARD);
    }

    @Override public Component getEditorComponent() { return panel; }
    public String getText() { return textEditor.getEditorText(); }
    @Override public void selectAll() { textEditor.selectAll(); }
    /**
     * Action listeners passed through the ComboBoxEditor interface are not registered; the text
     * editor's actions go to the TextEditorListener attached in the constructor.
     */
    @Override public void addActionListener( ActionListener l) { }
    @Override public void removeActionListener( ActionListener l) { }
    public void addFocusListener(FocusListener eventHandler) { textEditor.addEditorFocusListener( eventHandler); }

    /** shows the text field. placed in center unit so fills the full box */
    private void showTextField() {
        cardLayout.show( panel, TEXT_CARD);
        panel.repaint();
        // onShown may return null, in which case the combo keeps its current editor size.
        Dimension textPref = textEditor.onShown();
        if ( textPref == null)
            return;
        // The editor only grows: with a label 80 wide and a text size 120 wide, the combo is given
        // the 120-wide size, but a label 150 wide leaves it unchanged.
        if ( label.getPreferredSize().width < textPref.width)
            comboBox.setEditorSize( textPref);
    }

    /** label used by default except when editing in text mode where textfield used */
    private void updateLabelState() {
        // Non-editable editors keep whatever card and size they already have.
        if ( !isEditable())
            return;
        cardLayout.show( panel, LABEL_CARD);
        resizeEditor();
    }

    /**
     * Resizes the combo to fill the space properly.
     */
    protected void resizeEditor() {
        // Subclasses may return an unset marker here, in which case the label's own preferred
        // width is used below.
        int labelWidth = measureLabelWidth(label);

        Dimension size = comboBox.getPreferredSize();

        Insets insets = panel.getInsets();
        // The width starts from the panel's horizontal insets only: with the right inset of 2 from
        // the border, it is 2.
        size.width = (insets.left + insets.right);
        panel.setPreferredSize( size);

        insets = label.getInsets();
        // The label's preferred size is cleared first, so getPreferredSize measures the text and
        // not a size stored by an earlier call.
        if ( Log.isUnset( labelWidth)) {
            label.setPreferredSize( null); // reset
            labelWidth = label.getPreferredSize().width;
        }
        // With panel insets of 2, label insets of 0, a label width of 60 and the arrow shown, the
        // width is 2 + 0 + 60 + 5 = 67.
        size.width = size.width + insets.left + insets.right + labelWidth
            + (showArrow ? 5 : 0);
        // The height ignores the combo's preferred height: 20 with the arrow, 16 without.
        size.height = 16 + (showArrow ? 4 : 0);
        label.setPreferredSize(size);
        comboBox.setEditorSize(size);
    }

    public void setEditorFont( Font f) {
       // Both fonts come from the one given font, so label and text field match in family and size
       // and differ only in weight.
       label.setFont(f.deriveFont(Font.BOLD));
       textEditor.setEditorFont( f.deriveFont(Font.PLAIN));
    }

    public void setEditorBackground( Color bg) { label.setBackground( bg); }
    public void setEditorForeground( Color fg) { panel.setForeground( fg); label.setForeground( fg); }

    public void prepareForEdit() {
        if ( comboBox.getUI() instanceof BladeEditableComboUI) {
            panel.setBackground(Color.WHITE);
            panel.setForeground(Color.BLACK);
            label.setBackground(Color.WHITE);
            label.setForeground(Color.BLACK);
        }
        updateLabelState();
    }

    public void resetForDisplay() {
        // Colours are restored even when the editor is not editable; only the card and size update
        // depends on editability.
        applyEditableColors();
        if ( !isEditable())
            return;
        updateLabelState();
    }

    private void applyEditableColors() {
        if ( !(comboBox.getUI() instanceof BladeEditableComboUI))
            return;
        panel.setBackground( BladeTitlePane.getBladeBackground());
        panel.setForeground( getDefaultForeground());
        label.setBackground( BladeTitlePane.getBladeBackground());
        label.setForeground( getDefaultForeground());
    }

    public void beginEditing() {
        if ( comboBox.getUI() instanceof BladeEditableComboUI) {
            panel.setBackground(Color.WHITE);
            panel.setForeground(Color.BLACK);
            label.setBackground(Color.WHITE);
            label.setForeground(Color.BLACK);
        }
        // Unlike prepareForEdit, this swaps in the text field card, which may also widen the
        // combo.
        showTextField();
    }

    public void showEditorText() {
        if ( comboBox.getUI() instanceof BladeEditableComboUI) {
            panel.setBackground(Color.WHITE);
            panel.setForeground(Color.BLACK);
            label.setBackground(Color.WHITE);
            label.setForeground(Color.BLACK);
        }
        // Only the label text changes; the card shown stays as it is.
        label.setText( getDisplayText());
    }

    private static Color getDefaultForeground() {
        return ComboPopupComponent.getBladeForeground();
    }

    /**
     * hooks up a listener for mouse events to the label
     */
    public void addLabelMouseListener(MouseListener eventHandler) { label.addMouseListener( eventHandler); }

    /**
     * adds a mouse listener to the label
     */
    public void attachMouseListener(MouseListener eventHandler) { label.addMouseListener(eventHandler); }

    /**
     * checks if any widget in the editor has the focus
     */
    public boolean hasEditorFocus() { return ( panel.hasFocus() || label.hasFocus() || textEditor.isFocused() ); }
}
