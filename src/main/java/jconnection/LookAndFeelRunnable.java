/*
 * Runnable that calls UiStartup.applyLookAndFeel on whichever thread runs it, holding a dispatcher
 * reference.
 */
package jconnection;

class LookAndFeelRunnable implements Runnable {
    LookAndFeelRunnable(MessageDispatcher dispatcher) {
        this.owner = dispatcher;
    }

    public void run() {
        UiStartup.applyLookAndFeel();
    }

    final MessageDispatcher owner;
}
