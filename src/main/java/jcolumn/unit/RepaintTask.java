/*
 * Repaints the given price-unit editor panel; setValue queues it on the event thread.
 */
package jcolumn.unit;

class RepaintTask implements Runnable {

    final PriceUnitEditor panel;

    RepaintTask(PriceUnitEditor panel) {
        this.panel = panel;
    }

    public void run() {
        panel.repaint();
    }

}
