/*
 * VirtualKey whose tap always uses its own shiftRequired flag instead of the caller's, so one key
 * code can type two different characters.
 */
package obtator.jclient;

import java.awt.event.KeyEvent;

public class ModifiedKey extends VirtualKey {
    private final boolean shiftRequired;

    public boolean isShiftRequired() {
        return this.shiftRequired;
    }

    // Same key code with another label and the opposite shift state
    public VirtualKey withLabel(String newLabel) {
        return new ModifiedKey(getKeyCode(), newLabel, !this.shiftRequired);
    }

    public ModifiedKey(int keyCode, String label) {
        this(keyCode, label, false);
    }

    public ModifiedKey(int keyCode, String label, boolean shiftRequired) {
        super(keyCode, label);
        this.shiftRequired = shiftRequired;
    }

    public ModifiedKey(int keyCode) {
        this(keyCode, KeyEvent.getKeyText(keyCode));
    }

    @Override
    public void tapKeyWithShift(boolean withShift) {
        // The withShift argument is ignored; for example the SymbolsLayout "!" key, made by
        // withLabel from digit 1, always taps with shift held.
        super.tapKeyWithShift(this.shiftRequired);
    }
}
