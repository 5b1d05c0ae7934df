package calrelor;

import javax.swing.JOptionPane;

/**
 * Tells the user on the event thread that the logon to the remote failed; a client that waited for
 * it is closed and the local server listens again once the gateway had been connected.
 */
class LoginFailedTask implements Runnable {
    final GatewayController controller;
    final Exception cause;
    final String message;

    LoginFailedTask(GatewayController controller, Exception cause, String message) {
        this.controller = controller;
        this.cause = cause;
        this.message = message;
    }

    public void run() {
        GatewayFrame frame = GatewayController.frame(controller);
        frame.setProgress(false, GatewayFrame.FAILED);
        // A client that connected while the logon ran is closed and dropped, so nothing relays it
        // to a remote that is not there.
        RemoteConnection waiting = GatewayController.serverConnection(controller);
        if (waiting != null) {
            GatewayController.closeClient(controller, waiting);
            GatewayController.setServerConnection(controller, null);
        }
        // Listening restarts only when the gateway had been connected.
        if (GatewayController.isConnected(controller)) {
            GatewayController.startLocalServer(controller);
        }
        // The dialog comes last: it blocks the event thread until dismissed, and by then the state
        // has already been updated.
        JOptionPane.showMessageDialog(frame, message, frame.getTitle(), JOptionPane.ERROR_MESSAGE);
    }
}
