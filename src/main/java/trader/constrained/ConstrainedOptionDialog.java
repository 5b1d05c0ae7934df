/*
 * Modal dialog that shows a message's text, one radio button per option, an auto-confirm checkbox,
 * and OK and Cancel buttons. The radio listeners write the picked option into selected. OK stores
 * the prompt setting on the owning message and closes; Cancel sets selected to null and closes.
 * The package's action and listener classes reach the private members through the static
 * accessors. Several steps read the shared ConstrainedSlotFactory.disabled flag, and the
 * constructors may change that flag or AppState.counter.
 */
package trader.constrained;

import feature.messages.MessageType;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import veldaren.Config;

import jutils.Log;
import jutils.MessageTextArea;
import jutils.ModalDialog;

import trader.common.GuiUtils;
import trader.common.tag.CheckBoxTagPanel;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.Tag;

import obtator.jutils.AppState;

/**
 * A modal dialog that shows a message and lets the user pick one of its options.
 *
 * @see MessageType
 */
public class ConstrainedOptionDialog extends Config implements ModalDialog {
    /**
     * Get the currently chosen option.
     *
     * @return <code>null</code> if the user cancelled the dialog, otherwise the selected option.
     */
    public ConstrainedFrameOption getSelected() {
        return selected;
    }

    /**
     * Field initializers have already built okButton, cancelButton and autoConfirm before this
     * body runs, so layoutDialog can use them.
     */
    public ConstrainedOptionDialog(JFrame _parent, final Tag _titleTag, MessageType _msg, final ConstrainedFrameOption[] _options, final ConstrainedFrameOption _default) {
        super(_parent, true);
        boolean flag = ConstrainedSlotFactory.disabled;
        // This must come before layoutDialog, because buildOptionPanel preselects the radio button
        // whose option is this same object.
        selected = _default;
        owner = _msg;
        layoutDialog(_titleTag, _options);
        // flag holds the value read before layout. When AppState.counter is nonzero, the static
        // flag is set to the inverse of that value, so every later reader sees it flipped.
        if (AppState.counter != 0) ConstrainedSlotFactory.disabled = !flag;
    }

    public ConstrainedOptionDialog(JDialog _parent, final Tag _titleTag, MessageType _msg, final ConstrainedFrameOption[] _options, final ConstrainedFrameOption _default) {
        super(_parent, true);
        boolean flag = ConstrainedSlotFactory.disabled;
        selected = _default;
        owner = _msg;
        layoutDialog(_titleTag, _options);
        // Unlike the JFrame constructor, this one leaves the flag as it is and increments
        // AppState.counter when the flag was set on entry.
        if (flag) AppState.counter++;
    }

    private void layoutDialog(final Tag _titleTag, final ConstrainedFrameOption[] _options) {
        getWindowHelper().initialize();
        JPanel content = GuiUtils.createContentPanel();
        content.setBorder(GuiUtils.createDialogBorder());
        content.add(GuiUtils.createLargeSpacer());
        content.add(buildMessagePanel());
        content.add(GuiUtils.createSpacer());
        content.add(buildOptionPanel(_options));
        content.add(GuiUtils.createSpacer());
        content.add(buildButtonPanel());
        setContentPane(content);

        setTitle(_titleTag.getText());

        // The cancel and default bindings get the same Action objects the buttons hold, so key
        // presses run the same checks as clicks.
        GuiUtils.registerCancelAction(this, cancelButton.getAction());
        GuiUtils.registerDefaultAction(this, okButton.getAction());
        // The dialog is packed to its preferred size first, and then resizing is turned off.
        pack();
        this.setResizable(false);

        Log.trackWindow(this);
    }

    private JPanel buildMessagePanel() {
        // create a read-only text field with the dialog message.
        MessageTextArea name = new MessageTextArea(owner.getMessageText());
        name.setEditable(false);
        GuiUtils.styleMessageText(name);
        // place the components into a wrapping panel
        JPanel result = GuiUtils.createBoxPanel(0);
        result.add(GuiUtils.createSpacer());
        result.add(name);
        result.add(GuiUtils.createSpacer());
        return result;
    }

    private JPanel buildOptionPanel(final ConstrainedFrameOption[] options) {
        boolean flag = ConstrainedSlotFactory.disabled;
        ButtonGroup group = new ButtonGroup();
        JPanel radios = new JPanel();
        radios.setLayout(GuiUtils.createGridLayout(options.length, 1));
        boolean interrupted = false;
        for (ConstrainedFrameOption opt : options) {
            JRadioButton button = opt.tag().newRadioButton();
            // When the flag is set, the loop stops at the first option after only creating its
            // button. No radio button is added, and the panel gets no border.
            if (flag) {
                interrupted = true;
                break;
            }
            // This is an identity comparison: only the very object passed as the default starts
            // selected.
            button.setSelected(selected == opt);
            GuiUtils.styleComponents(new Component[]{button});
            group.add(button);
            radios.add(button);
            // Each button carries its own option, so a click can store it without a lookup.
            button.addActionListener(new OptionRadioListener(ConstrainedOptionDialog.this, button, opt));
        }
        if (!interrupted) {
            radios.setBorder(GuiUtils.createGroupBorder());
        }
        JPanel wrapper = GuiUtils.createBoxPanel(0);
        wrapper.add(Box.createHorizontalGlue());
        wrapper.add(radios);
        wrapper.add(Box.createHorizontalGlue());
        return wrapper;
    }

    private JPanel buildButtonPanel() {
        autoConfirm.getCheckBox().addActionListener(new ConfirmEnabledListener(ConstrainedOptionDialog.this));
        autoConfirm.setSelected(false);
        JPanel result = new JPanel();

        GuiUtils.styleButton(okButton);
        GuiUtils.styleButton(cancelButton);
        result.add(autoConfirm);
        result.add(okButton);
        result.add(cancelButton);
        // Same rule as ConfirmEnabledListener: the box starts unchecked, so Cancel starts enabled
        // when the flag is clear (!false = true) and disabled when it is set.
        boolean refConf = autoConfirm.isSelected();
        if (!ConstrainedSlotFactory.disabled) refConf = !refConf;
        cancelButton.setEnabled(refConf);
        return result;
    }

    private void onOk() {
        MessageType destinationMessage = owner;
        // With the flag clear, a checked box stores prompting as off (true becomes false), which
        // is what makes ConstrainedFrame.chooseOption apply the choice. selected is left as is, so
        // getSelected returns the picked or default option.
        boolean refConf = autoConfirm.isSelected();
        if (!ConstrainedSlotFactory.disabled) refConf = !refConf;
        destinationMessage.setPromptEnabled(refConf);
        super.dispose();
    }

    private void onCancel() {
        // getSelected reports null to callers as a cancelled dialog.
        selected = null;
        super.dispose();
    }

    /**
     * The static accessors below let the package's action and listener classes reach the private
     * members.
     */
    static void runOk(ConstrainedOptionDialog dialog) {
        dialog.onOk();
    }

    static JButton getCancelButton(ConstrainedOptionDialog dialog) {
        return dialog.cancelButton;
    }

    static void runCancel(ConstrainedOptionDialog dialog) {
        dialog.onCancel();
    }

    /**
     * This returns the value it assigns.
     */
    static ConstrainedFrameOption setSelectedOption(ConstrainedOptionDialog dialog, ConstrainedFrameOption option) {
        return dialog.selected = option;
    }

    static ConstrainedFrameOption readSelected(ConstrainedOptionDialog dialog) {
        return dialog.selected;
    }

    static CheckBoxTagPanel getAutoConfirm(ConstrainedOptionDialog dialog) {
        return dialog.autoConfirm;
    }

    private final JButton okButton = new OkAction(ConstrainedOptionDialog.this, DefaultLocationTag.OK).createButton();
    private final JButton cancelButton = new CancelAction(ConstrainedOptionDialog.this, DefaultLocationTag.CANCEL).createButton();
    private final CheckBoxTagPanel autoConfirm = new CheckBoxTagPanel(DefaultLocationTag.AUTO_CONFIRM, DefaultLocationTag.AUTO_CONFIRM_TIP, true);
    private final MessageType owner;
    private ConstrainedFrameOption selected;

}
