/*
 * Renderer3D subclass whose instances all share one TextRenderer3DUI, set in the constructor.
 * paint3DBackground lets callers paint a cell background through that shared UI without a renderer
 * instance. The constructor is protected, so code outside the package and its subclasses uses the
 * shared instance.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import jtable.basic.ui3d.Renderer3D;
import jtable.basic.ui3d.TextRenderer3DUI;

public class TextRenderer3D extends Renderer3D implements ColumnAdjuster {
    public static final TextRenderer3DUI defaultUI = new TextRenderer3DUI();
    public static final TextRenderer3D 
        instance = new TextRenderer3D();
    
    protected TextRenderer3D(){
        setUI(defaultUI);
    }
    /**
     * Delegates to the shared defaultUI, passing the cell rectangle, graphics, diminish factor,
     * selection state and background colour through unchanged.
     */
    static public void paint3DBackground(
        Rectangle   cellRect, 
        Graphics2D  g2d,
        double      diminish,
        boolean     isSelected,
        Color       backgroundColor ){
       defaultUI.paint3DBackground( 
            cellRect, g2d, 
            diminish, 
            isSelected, 
            backgroundColor );
    }
    
}
