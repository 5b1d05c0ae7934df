package jutils;

/**
 * A dialog that blocks its owner while it is shown, until the user answers it.
 */
public interface ModalDialog {
}
