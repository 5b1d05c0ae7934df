package calrelor;

import javax.swing.JOptionPane;

/** Tells the user on the event thread that the local port could not be listened on. */
class WaitFailedTask implements Runnable {
    final GatewayController controller;
    final Exception cause;
    final String message;

    WaitFailedTask(GatewayController controller, Exception cause, String message) {
        this.controller = controller;
        this.cause = cause;
        this.message = message;
    }

    public void run() {
        GatewayFrame frame = GatewayController.frame(controller);
        // Unlike a failed logon, there is no client to close and nothing is retried here.
        frame.setProgress(false, GatewayFrame.FAILED);
        JOptionPane.showMessageDialog(frame, message, frame.getTitle(), JOptionPane.ERROR_MESSAGE);
    }
}
