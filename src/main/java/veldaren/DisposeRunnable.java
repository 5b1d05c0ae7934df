/*
 * Runnable that calls dispose on the DisposableWindow it was built with.
 */
package veldaren;

/**
 * disposes the window when run
 */
class DisposeRunnable implements Runnable {
    DisposeRunnable(DisposableWindow window) {
        this.window = window;
    }

    final DisposableWindow window;

    @Override public void run() {
        window.dispose();
    }
}
