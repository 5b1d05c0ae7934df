package veldaren.contract;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.ComboPopup;

import veldaren.BladeEditableComboUI;

/**
 * The look of a contract editor: while it shows its contract it has the blade look, without a
 * border; while it is edited, under the mouse or with its list open, it is a white field with its
 * original border. Its list is as wide as its widest contract.
 */
public class ContractEditorUI extends BladeEditableComboUI {
    /** the border of the view mode: the one the blade look gave the combo */
    private Border viewBorder;
    /**
     * One listener per UI, so the instance added at install is the one removed at uninstall.
     */
    private final ChangeListener stateListener = new EditorStateListener(this);

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
        // Read after super.installUI, which has by then set the look's border on the combo.
        viewBorder = c.getBorder();
        ((ContractEditor) c).addModeListener(stateListener);
    }

    /**
     * The mode listener goes before super.uninstallUI, the reverse of the order installUI uses.
     */
    @Override
    public void uninstallUI(JComponent c) {
        ((ContractEditor) c).removeModeListener(stateListener);
        super.uninstallUI(c);
    }

    @Override
    protected ComboPopup createPopup() {
        return new ContractComboPopup(this, comboBox);
    }

    static ContractEditor getComboBox(ContractEditorUI ui) {
        // Holds only for combos that are ContractEditors; installUI casts the same way.
        return (ContractEditor) ui.comboBox;
    }

    static Border getViewBorder(ContractEditorUI ui) {
        return ui.viewBorder;
    }

    /** the editor's component: the label or text field the contract is shown in */
    static Component getEditorArea(ContractEditorUI ui) {
        return ui.comboBox.getEditor().getEditorComponent();
    }
}
