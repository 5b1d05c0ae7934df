/*
 * Shared button look that draws the label followed by a white arrow, with no selected fill and no
 * pressed painting. The arrow comes from a held ArrowButtonUI's icon painting, given a rectangle
 * computed from the measured text.
 */
package jtoolbar;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.ComponentUI;

class NewWindowButtonUI extends MainWinToolbarButtonUI {
    
    private final ArrowButtonUI m_arrowUI = new ArrowButtonUI(Color.WHITE);

    private static final ComponentUI INSTANCE = new NewWindowButtonUI();
    
    static ComponentUI getInstance() {
        return INSTANCE;
    }
    
    private NewWindowButtonUI() {

    }

    @Override
    protected void paintSelectedFill(AbstractButton button, Graphics2D g2,
            Color selectionColor) {
        // no selection fill
    }

    @Override
    protected void paintText(Graphics g, AbstractButton b, Rectangle textRect,
            String text) {
        super.paintText(g, b, textRect, text);
        
        FontMetrics fm = g.getFontMetrics();
        // The arrow box starts one space past the trimmed text; e.g. text 40 wide with a 4-pixel
        // space in a 60-wide rect starts at x + 44 and is 20 wide.
        int sw = fm.stringWidth(text.trim());
        int spa = fm.charWidth(' ');
        m_arrowUI.paintIcon(g, b, new Rectangle(textRect.x + sw + spa, textRect.y,
                textRect.width - sw, textRect.height));
    }

    @Override
    protected void paintButtonPressed(Graphics g, AbstractButton b) {
        // no pressed-state painting
    }
	


}
