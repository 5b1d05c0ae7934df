/*
 * Builds a matched set of line borders that share one color and thickness: a top-and-bottom
 * border, a bottom border and a side border. Each border keeps a reference back to this set and
 * reads the left and right visibility flags only when it paints, so changing a flag takes effect
 * at the next repaint. The static package accessors let those borders read the insets and flags
 * without public getters.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Insets;

import javax.swing.border.Border;

public class BorderSet {
    private final Insets leftInsets;
    private final Insets rightInsets;
    private final Border topBorder;
    private final Border bottomBorder;
    private final Border sideBorder;
    private boolean leftVisible=true;
    private boolean rightVisible=true;

    public Border getTopBorder() {        
        return topBorder;
    }
    
    public Border getBottomBorder() {
        return bottomBorder;
    }
    
    public Border getSideBorder() {
        return sideBorder;
    }    
    
    static Insets getLeftInsets(BorderSet bS) {
        return bS.leftInsets;
    }
    
    static Insets getRightInsets(BorderSet bS) {
        return bS.rightInsets;
    }
    
    static boolean isLeftVisible(BorderSet bS) {
        return bS.leftVisible;
    }
    
    static boolean isRightVisible(BorderSet bS) {
        return bS.rightVisible;
    }
    
    public void setLeftVisible(boolean visible) {
        leftVisible=visible;
    }
    
    public void setRightVisible(boolean visible) {
        rightVisible=visible;
    }
    
    public BorderSet(Color color, int thickness) {
        // The left insets leave the right edge at zero and the right insets leave the left edge at
        // zero; with thickness 2 they are (2,2,2,0) and (2,0,2,2).
        this.leftInsets=new Insets(thickness, thickness, thickness, 0);
        this.rightInsets=new Insets(thickness, 0, thickness, thickness);
        topBorder=new HorizontalLineBorder(this, color, thickness);
        bottomBorder=new InsetLineBorder(this, color, thickness);
        sideBorder=new SideLineBorder(this, color, thickness);
    }
}
