/*
 * Paints a button panel's visible button through its renderer: the active button, else the default
 * one, shifted to that button's place in the panel.
 */
package jtoolbar;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.plaf.ButtonUI;

import veldaren.plaf.ButtonRenderer;

import obtator.veldaren.effect.EffectBase;

class ButtonEffect extends EffectBase {
	final ButtonPanel button;
	
	ButtonEffect(final ButtonPanel btn) {
		button = btn;
	}
	
	@Override
	public void paintEffect(final Graphics g, final Component c) {
		// Acts only on the panel it was built for; other components get nothing painted.
		if (c == button) {
			AbstractButton shownButton = button.getActiveButton();
			if (shownButton == null) {
				shownButton = button.getDefaultButton();
			}
			
			if (shownButton == null) {
				return;
			}
			
			final ButtonUI b = shownButton.getUI();
			
			if (b instanceof ButtonRenderer) {
				// Moves the origin to the button's offset so the renderer draws at the right spot.
				g.translate(shownButton.getX(), shownButton.getY());
				((ButtonRenderer)shownButton.getUI()).update(g, shownButton);
			}
		}
	}
}
