package veldaren;

/**
 * A window that DisposeRunnable disposes when it runs.
 */
interface DisposableWindow {
    void dispose();
}
