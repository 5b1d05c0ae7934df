package obtator.jutils;

import java.awt.Window;

/**
 * Brings a window to the front, on the event thread after the others were restacked.
 */
class ToFrontTask implements Runnable {
    private final Window window;

    ToFrontTask(Window window) {
        this.window = window;
    }

    public void run() {
        // Queued after the restacking so this window ends above the others.
        window.toFront();
    }
}
