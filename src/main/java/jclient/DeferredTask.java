/*
 * Runnable that passes its context and UI constants to ClientContext.process, so the processing
 * can be scheduled to run later.
 */
package jclient;

class DeferredTask implements Runnable {

    final jfix.UiConstants constants;
    final ClientContext context;

    DeferredTask(ClientContext context, jfix.UiConstants constants) {
        this.constants = constants;
        this.context = context;
    }

    public void run() {
        ClientContext.process(context, constants);
    }
}
