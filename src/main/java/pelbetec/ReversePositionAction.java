package pelbetec;

import trader.common.tag.Tag;

/**
 * Reverses the position of the selected row; handled by the current tab.
 */
public class ReversePositionAction extends HotkeyAction {
    /**
     * Public, so the command's label can be had without an instance.
     */
    public static final Tag LABEL_TAG = new Tag("Reverse_Position"); //$NON-NLS-1$

    public ReversePositionAction() {
        super(LABEL_TAG);
    }
}
