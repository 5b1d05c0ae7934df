/*
 * Builds a table that maps each BladeEditableComboMode ordinal to a case number (VIEW 1, EDIT 2,
 * MOUSE_OVER 3, POPUP_VISIBLE 4) for EditorStateListener's switch. Any mode not listed keeps 0.
 */
package veldaren.contract;

import veldaren.BladeEditableComboMode;

class ComboModeOrdinals {
    static final int[] modeOrdinals;
    
    static {
        modeOrdinals = new int[BladeEditableComboMode.values().length];

        // Each assignment has its own guard, so a mode constant that is missing at run time
        // (NoSuchFieldError) leaves only its own slot at 0.
        try {
            modeOrdinals[BladeEditableComboMode.VIEW.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeOrdinals[BladeEditableComboMode.EDIT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeOrdinals[BladeEditableComboMode.MOUSE_OVER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            modeOrdinals[BladeEditableComboMode.POPUP_VISIBLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
