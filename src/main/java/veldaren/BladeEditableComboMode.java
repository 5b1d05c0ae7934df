package veldaren;

/**
 * The states of an editable Blade combo: shown as text, being edited, under the mouse, or with
 * its popup open.
 */
public enum BladeEditableComboMode {
    /**
     * A combo whose mode was never set reads as VIEW.
     */
    VIEW, EDIT, MOUSE_OVER, POPUP_VISIBLE
}
