package feature.selector.menu;

import java.awt.Color;

class ColorApplyTask implements Runnable {
	final AnimatedMenu target;
    public ColorApplyTask(AnimatedMenu animatedmenu, Color color) {
        target = animatedmenu;
        this.color = color;
    }

    public void run() {
        ((MenuUI)target.getUI()).setColor(color);
        target.repaint();
    }

    private final Color color;
}
