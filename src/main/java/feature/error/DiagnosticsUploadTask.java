/*
 * Runnable that uploads a SendReportAction's file under its uploadName through Diagnostics.upload;
 * SendReportAction starts it on its own thread.
 */
package feature.error;

class DiagnosticsUploadTask implements Runnable {
    final SendReportAction sendAction;
    DiagnosticsUploadTask(SendReportAction action) {
        sendAction = action;
    }

    @Override
    public void run() {
        Diagnostics.upload(sendAction.uploadName, sendAction.file);
    }
}
