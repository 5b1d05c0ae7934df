/*
 * Rounded look for main window toolbar buttons. Installing it makes the button non-focusable and
 * non-opaque while keeping content-area filling on, so the rounded fills show the parent around
 * the corners. The selected state is filled only with a Color the button carries as a client
 * property under BACKGROUND_KEY. The pressed state paints a translucent vertical gradient derived
 * from the button's background, plus a thick outline for default buttons. Subclasses override
 * these hooks to drop or extend that painting.
 */
package jtoolbar;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import jclient.ClientContext2;

import veldaren.CustomToggleButton;
import veldaren.ToggleMarker;
import veldaren.plaf.ColorTheme;
import veldaren.plaf.JtsRoundedButtonUI;

import obtator.veldaren.plaf.RoundedShapes;

public class MainWinToolbarButtonUI extends JtsRoundedButtonUI {

	/**
	 * Client property key whose value must be a Color, since paintSelectedFill casts it.
	 */
	public static final String BACKGROUND_KEY = "CUSTOM_BACKGROUND_KEY";

	public static final Border LARGE_PADDING_BORDER = BorderFactory
			.createEmptyBorder(4, 10, 4, 10);

	public static final Border MEDIUM_PADDING_BORDER = BorderFactory
			.createEmptyBorder(3, 10, 3, 10);

	public static final Border SMALL_PADDING_BORDER = BorderFactory
			.createEmptyBorder(0, 10, 0, 10);
	
	public MainWinToolbarButtonUI() {
	    
    }
	
	@Override
	protected void paintSelectedFill(AbstractButton button, Graphics2D g2,
			Color selectionColor) {
		Color bgColor = (Color) button.getClientProperty(BACKGROUND_KEY);
		// Without a custom color there is no selected fill at all; the selectionColor passed in is
		// not used.
		if (bgColor == null) {
			return;
		}

		g2.setColor(bgColor);
		RoundedShapes.fillRoundRect(g2, 0, 0,
				button.getWidth(), button.getHeight());

	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		((AbstractButton) c).setContentAreaFilled(true);
		c.setOpaque(false);
		c.setFocusable(false);
	}
	
	@Override
	protected void paintButtonPressed(Graphics g, AbstractButton b) {
	    Window ancestor = SwingUtilities.getWindowAncestor(b);
	    boolean isPaintable = false;
	    // Toolbar buttons inside a ClientContext2 window skip pressed painting when that toolbar's
	    // settings turn it off.
	    if (isToolbarButton(b)) {
	        if (ancestor instanceof ClientContext2) {
                if (!((ClientContext2) ancestor).getJtsToolbar().getSettings().isPressedPaintingEnabled()) {
                    return;
                }
            }
	    }
	    if (b.isContentAreaFilled()) {
	        isPaintable = true;
	    }
	    
	    if (!isPaintable) {
	        return;
	    }
	    
	    // Toggle buttons and toggle markers never get the pressed fill.
	    if (b instanceof CustomToggleButton || b instanceof ToggleMarker) {
	        return;
	    }

        Color background = b.getBackground();
        Color focusColor, border1;
        // Dark backgrounds go through deriveColor; light ones are scaled by 0.9 for the top color
        // and that result by 0.5 for the bottom, so the gradient darkens downward.
        if (isDarkColor(background)) {
            focusColor = deriveColor(background, 0.9f);
            border1 = deriveColor(focusColor, .7f);
        } else {
            focusColor = obtator.jutils.ColorUtils.scale(background, 0.9f);
            border1 = obtator.jutils.ColorUtils.scale(focusColor, 0.5f);
        }
        
        int w = b.getWidth();
        int h = b.getHeight();
        
        // Alpha 135 out of 255 keeps both ends of the gradient translucent over the button.
        GradientPaint gp2 = new GradientPaint(0, 0, obtator.jutils.ColorUtils.withAlpha(focusColor, 135), 0, h - 1, 
                obtator.jutils.ColorUtils.withAlpha(border1, 135));
        ((Graphics2D) g).setPaint(gp2);
        RoundedShapes.fillRoundRect(g, 1, 1, w - 2, h - 2);
        
        // Only default JButtons get the 3-pixel outline in the theme's default button color; other
        // buttons stop after the fill.
        if (b instanceof JButton) {
            if (!((JButton) b).isDefaultButton()) {
                return;
            }
            g.setColor(ColorTheme.getInstance().getDefaultButtonColor());
            ((Graphics2D) g).setStroke(new BasicStroke(3f));
            RoundedShapes.drawRoundRect(g, 1, 1, w - 2, h - 2);
        }
	}
}
