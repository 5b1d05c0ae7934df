/*
 * Maps a colour name, in any letter case, to a background colour and to a text colour that reads
 * well on it. Two static maps share the same twelve upper-case keys and are filled once, in the
 * static initializer. Each lookup upper-cases its argument before reading its map. Dark
 * backgrounds pair with white text and light backgrounds with black text.
 */
package feature.cscreen;

import java.awt.Color;
import java.util.HashMap;

import jutils.Log;

public class ColorPalette
{
    /**
     * Background colour per upper-case name. Its keys must stay in step with textColorsByName, so
     * that a name resolves in both maps.
     */
    private static final HashMap colorsByName = new HashMap();
    private static final HashMap textColorsByName = new HashMap();

    private static final String COLOR_GREEN = "GREEN";
    private static final String COLOR_BLUE = "BLUE";
    private static final String COLOR_BROWN = "BROWN";
    private static final String COLOR_RED = "RED";
    private static final String COLOR_GREY = "GREY";
    private static final String COLOR_ORANGE = "ORANGE";
    private static final String COLOR_YELLOW = "YELLOW";
    private static final String COLOR_PINK = "PINK";
    private static final String COLOR_BEIGE = "BEIGE";
    private static final String COLOR_TAN = "TAN";
    private static final String COLOR_PURPLE = "PURPLE";
    private static final String COLOR_TURQUOISE = "TURQUOISE";

    /**
     * Brown, beige, tan and purple use custom RGB triples. The other eight entries reuse
     * java.awt.Color constants.
     */
    static
    {
        colorsByName.put(COLOR_GREEN, Color.GREEN);
        colorsByName.put(COLOR_BLUE, Color.BLUE);
        colorsByName.put(COLOR_BROWN, new Color(128, 64, 0));
        colorsByName.put(COLOR_RED, Color.RED);
        colorsByName.put(COLOR_GREY, Color.GRAY);
        colorsByName.put(COLOR_ORANGE, Color.ORANGE);
        colorsByName.put(COLOR_YELLOW, Color.YELLOW);
        colorsByName.put(COLOR_BEIGE, new Color(245, 245, 220));
        colorsByName.put(COLOR_PINK, Color.PINK);
        colorsByName.put(COLOR_TAN, new Color(210, 180, 120));
        colorsByName.put(COLOR_PURPLE, new Color(128, 0, 255));
        colorsByName.put(COLOR_TURQUOISE, Color.CYAN);

        // Text colour chosen for contrast with the background of the same name, e.g. WHITE on BLUE
        // and BLACK on YELLOW.
        textColorsByName.put(COLOR_GREEN, Color.BLACK);
        textColorsByName.put(COLOR_BLUE, Color.WHITE);
        textColorsByName.put(COLOR_BROWN, Color.WHITE);
        textColorsByName.put(COLOR_RED, Color.WHITE);
        textColorsByName.put(COLOR_GREY, Color.WHITE);
        textColorsByName.put(COLOR_ORANGE, Color.BLACK);
        textColorsByName.put(COLOR_YELLOW, Color.BLACK);
        textColorsByName.put(COLOR_BEIGE, Color.BLACK);
        textColorsByName.put(COLOR_PINK, Color.BLACK);
        textColorsByName.put(COLOR_TAN, Color.BLACK);
        textColorsByName.put(COLOR_PURPLE, Color.WHITE);
        textColorsByName.put(COLOR_TURQUOISE, Color.BLACK);
    }

    /**
     * The name goes through Log.notNull and is upper-cased, so "green" and "Green" both hit the
     * GREEN entry. A name outside the twelve keys returns null.
     */
    public static Color getBackgroundColor(String colorName)
    {
        return (Color)colorsByName.get(Log.notNull(colorName).toUpperCase());
    }

    /**
     * Same lookup against the text map; for example "purple" yields Color.WHITE.
     */
    public static Color getTextColor(String colorName)
    {
        return (Color)textColorsByName.get(Log.notNull(colorName).toUpperCase());
    }
}
