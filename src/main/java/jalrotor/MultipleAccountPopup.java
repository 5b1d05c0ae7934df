package jalrotor;

import veldaren.BladeComboPopup;

/**
 * The popup list of an account selection combo: the combo's accounts, styled as the other combos'.
 */
class MultipleAccountPopup extends BladeComboPopup {
    MultipleAccountPopup(ComboHolder combo) {
        // All list styling comes from BladeComboPopup; this class adds nothing to it.
        super(combo);
    }
}
