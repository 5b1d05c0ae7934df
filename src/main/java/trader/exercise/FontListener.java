/*
 * Font listener that applies the new font to the window's header, table and footer; the old font
 * is not used.
 */
package trader.exercise;

import java.awt.Font;

class FontListener implements jclient.FontListener {

    FontListener(ExerciseWindow _owner) {
        ExerciseWindow l_owner = _owner;
        owner = l_owner;
    }

    public void onFontChanged(Font newFont, Font oldFont) {
        ExerciseWindow.headerOf(owner).setFont(newFont);
        ExerciseWindow.tableOf(owner).setFont(newFont);
        ExerciseWindow.footerOf(owner).setFont(newFont);
    }

    final ExerciseWindow owner;
}
