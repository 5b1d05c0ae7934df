/*
 * Wraps one string as a style list. getStyles yields a single normal-style entry when the text has
 * content, otherwise an empty array.
 */
package jcolumn;

import jcolumn.style.DecorationStyle;
import jcolumn.style.StyledText;

import jutils.Log;

public class PlainTextStyle extends StyleList implements StyleProvider {
    private String text;
    public PlainTextStyle(String text) {
    this.text = text;
    }
    public StyledText[] getStyles() {
    this.clearStyles();
    if (Log.hasText(text)) {
    //provide the style
    addStyle(new StyledText(text, DecorationStyle.NORMAL));
    }
    return super.getStyles2();
    }
    public StyledText[] updateText(String text) {
    this.clearStyles();
    // The new text is stored before getStyles rebuilds the list from it.
    this.text = text;
    return this.getStyles();
    }
}
