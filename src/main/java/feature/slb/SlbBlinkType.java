package feature.slb;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

import ji18n.Language;

/**
 * How the securities lending window marks a change of a lending rate: by blinking the cell, or by
 * colouring it without blinking.
 */
public enum SlbBlinkType {
    /**
     * Each key names the radio button's language text, and the declaration order here is the order
     * of the buttons.
     */
    BLINK("Slb_Blink_Cell", true),
    COLOR_ONLY("Slb_Color_Only", false);

    private final String key;
    private final boolean blink;

    SlbBlinkType(String key, boolean blink) {
        this.key = key;
        this.blink = blink;
    }

    public boolean shouldBlink() {
        return blink;
    }

    /** one radio button per type, in the order of the types, of which one is selected at a time */
    public static JRadioButton[] createRadioButtons() {
        // values() keeps declaration order, so buttons[i] belongs to types[i].
        SlbBlinkType[] types = values();
        JRadioButton[] buttons = new JRadioButton[types.length];
        // The group keeps the selection to one button, but none is selected until a caller selects
        // one.
        ButtonGroup group = new ButtonGroup();
        for (int i = 0; i < types.length; i++) {
            buttons[i] = new JRadioButton(Language.get(types[i].key));
            group.add(buttons[i]);
        }
        return buttons;
    }
}
