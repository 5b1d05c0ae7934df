package trader.constrained;

import feature.messages.MessageType;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;

import jclient.ApplicationMode;
import jclient.ClientContext;

import trader.common.tag.Tag;

/**
 * A <code>MessageType</code> that offers the user a fixed set of options when it is shown.
 * <br>Subclasses supply the title, the default option and the handling of the chosen option.
 *
 * @see ConstrainedSlotFactory
 */
public abstract class ConstrainedFrame extends MessageType {

    /**
     * Get the option used when no choice is asked from the user.
     *
     * @return The default option for this <code>ConstrainedFrame</code>.
     */
    public abstract ConstrainedFrameOption getDefaultOption();

    /**
     * Get the options presented to the user.
     *
     * @return The array of options.
     */
    public ConstrainedFrameOption[] getOptions() {
        return options;
    }

    /**
     * Determines whether an option allows a new slot to be taken.
     *
     * @param option A <code>ConstrainedFrameOption</code> to be examined.
     * @return <code>true</code> if a new slot should be acquired for the option; <code>false</code> otherwise.
     */
    public abstract boolean isAvailable(ConstrainedFrameOption option);

    /**
     * Determines whether an option allows the shared slot to be reused.
     *
     * @param option The option to be checked.
     * @return <code>true</code> if the shared slot may be used; <code>false</code> otherwise.
     */
    public abstract boolean isSelectable(ConstrainedFrameOption option);

    /**
     * Asks the user for an option when prompting is enabled, otherwise returns the default option.
     *
     * @return The option the user selected, <code>null</code> if the dialog was cancelled, or the default option.
     */
    public ConstrainedFrameOption chooseOption() {
        // The factory switch is read once; with it set, no dialog is shown and the default option
        // is returned.
        boolean flag = ConstrainedSlotFactory.disabled;
        ConstrainedFrameOption result;
        if (!flag && isPromptEnabled()) {
            // The main window may be a frame or a dialog; any other window type fails the cast
            // below.
            Window frame = ClientContext.getInstance().getMainWindow();
            ConstrainedOptionDialog dialog;
            if (frame instanceof JFrame) {
                dialog = new ConstrainedOptionDialog((JFrame) frame, getTitleTag(), this, options, getDefaultOption());
            } else {
                dialog = new ConstrainedOptionDialog((JDialog) frame, getTitleTag(), this, options, getDefaultOption());
            }
            dialog.setVisible(true);
            // A null result means the dialog was cancelled, and it is returned as is without being
            // applied.
            result = dialog.getSelected();
            if (result != null) {
                // the option is only applied when the user turned the prompt off
                if (!flag && isPromptEnabled()) {
                    return result;
                }
                // Reached only when OK was pressed with the auto confirm box checked, which
                // disables the prompt.
                applyOption(result);
            }
            return result;
        }
        result = getDefaultOption();
        return result;
    }

    /**
     * Apply an option chosen while prompting was being turned off.
     *
     * @param option The chosen option.
     */
    public abstract void applyOption(ConstrainedFrameOption option);

    /**
     * Gets the title tag of the option dialog, see {@link #chooseOption()}.
     *
     * @return The tag that represents the title to be displayed for this message frame.
     */
    public abstract Tag getTitleTag();

    /**
     * The options array is kept as passed and returned by getOptions.
     */
    protected ConstrainedFrame(int typeCode, int severityCode, Tag titleTag, ApplicationMode mode, ConstrainedFrameOption[] options) {
        super(typeCode, severityCode, titleTag, mode);
        this.options = options;
    }

    private final ConstrainedFrameOption[] options;
}
