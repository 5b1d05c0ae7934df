/*
 * Holds a mutable list of styled texts that subclasses clear, append to and read back as a new
 * array in insertion order.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.List;

import jcolumn.style.StyledText;

public class StyleList {
    private List styles = new ArrayList();
    protected StyledText[] toStyleArray(List list) {
    return (StyledText[]) list.toArray(new StyledText[list.size()]);
    }
    protected StyledText[] getStyles2() {
    return (StyledText[])styles.toArray(new
    StyledText[styles.size()]);
    }
    protected void addStyle(StyledText style) {
    styles.add(style);
    }
    protected void clearStyles() {
    styles.clear();
    }
}
