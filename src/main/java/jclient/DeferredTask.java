package jclient;

/**
 * Runs ClientContext.process with the captured constants when executed.
 */
class DeferredTask implements Runnable {

    final jfix.UiConstants constants;
    final ClientContext context;

    DeferredTask(ClientContext xl, jfix.UiConstants uiconstants) {
        constants = uiconstants;
        context = xl;
    }

    public void run() {
        ClientContext.process(context, constants);
    }
}
