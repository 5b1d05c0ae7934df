/*
 * Takes its colour from each component's foreground, read at the moment colorFor is called.
 */
package jcolumn;

import java.awt.Color;

import javax.swing.JComponent;

import talrenex.ui.ColorStyle;

class ForegroundColorStyle extends ColorStyle {
    @Override
    protected Color colorFor(JComponent jComponent) {
        return jComponent.getForeground();
    }

    ForegroundColorStyle() {
    }
}
