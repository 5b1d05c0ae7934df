package veldaren;

import java.awt.Component;
import java.util.Calendar;

import javax.swing.JOptionPane;

import jclient.ClientContext;

import ji18n.Language;

/**
 * Shows the tip of the day: the translations TipOfTheDay_1, TipOfTheDay_2, ... taken in turn by
 * the day of the year.
 */
public class TipOfTheDay {
    static final String KEY_PREFIX = "TipOfTheDay_";

    public static void show(Component parent, ClientContext context) {
        int count = 0;
        // Counts consecutive keys from 1; a gap ends the count, so tips after a gap are never
        // shown.
        while (Language.hasKey(KEY_PREFIX + (count + 1))) {
            count++;
        }
        if (count == 0) {
            return;
        }
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // DAY_OF_YEAR starts at 1: with 5 tips, day 1 shows tip 2 and day 5 shows tip 1.
        String tip = Language.get(KEY_PREFIX + (day % count + 1));
        JOptionPane.showMessageDialog(parent, tip, Language.get("TipOfTheDay"), JOptionPane.INFORMATION_MESSAGE);
    }
}
