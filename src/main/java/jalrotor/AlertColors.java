/*
 * Maps an alert level to a colour: 1 gives yellow, 2 orange and 3 red, and any other level returns
 * the given colour unchanged.
 */
package jalrotor;

import java.awt.Color;

public class AlertColors {
    public static Color levelColor(Color color, int level) {
        switch (level) {
            case 1: {
                return Color.YELLOW;
            }
            case 2: {
                return Color.ORANGE;
            }
            case 3: {
                return Color.RED;
            }
        }
        return color;
    }
}
