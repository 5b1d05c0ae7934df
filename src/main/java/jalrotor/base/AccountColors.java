package jalrotor.base;

import java.awt.Color;

/**
 * Colors of the account windows.
 */
public class AccountColors {
    /**
     * Text of the account windows is black, whatever the look and feel.
     */
    public static final Color TEXT = Color.BLACK;
}
