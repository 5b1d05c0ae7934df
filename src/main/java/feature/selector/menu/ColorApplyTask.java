/*
 * Runnable that sets a stored colour on a menu's MenuUI, then repaints the menu so the change
 * shows.
 */
package feature.selector.menu;

import java.awt.Color;

class ColorApplyTask implements Runnable {
	final AnimatedMenu target;
    public ColorApplyTask(AnimatedMenu menu, Color color) {
        target = menu;
        this.color = color;
    }

    public void run() {
        ((MenuUI)target.getUI()).setColor(color);
        target.repaint();
    }

    private final Color color;
}
