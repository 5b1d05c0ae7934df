package feature.error;

import java.awt.event.ActionEvent;
import java.io.File;

import jutils.LogUtils;
import obtator.jutils.NamedThread;

import trader.action.BaseAction;

/**
 * Delegate that is executed when the user confirms that the diagnostics bundle can be sent.
 */
class SendReportAction extends BaseAction {
    final ErrorReportFrame frame;
    final File file;
    final String uploadName;

    /**
     * Constructs the action.
     *
     * @param frame the dialog that spawned this operation
     * @param description the label of the action
     * @param file the file to upload
     * @param uploadName the identifier of the upload
     */
    SendReportAction(ErrorReportFrame frame, String description, File file, String uploadName) {
        super(description);
        this.frame = frame;
        this.file = file;
        this.uploadName = uploadName;
    }

    @Override
    public void perform(ActionEvent ev) {
        boolean testMode = UserErrorDialog.testMode;
        if (!testMode) {
            // An unchecked option strips the screenshots from the bundle before upload. The
            // checkbox state is also saved as the next default.
            if (!ErrorReportFrame.getOptionCheck(frame).isSelected()) {
                Diagnostics.deleteScreenshotFromBundle(file);
            }
            LogUtils.reportPreferences().setIncludeScreenshots(ErrorReportFrame.getOptionCheck(frame).isSelected());
            DiagnosticsUploadTask task = new DiagnosticsUploadTask(this);
            // Upload runs on its own thread so the frame can close at once; in test mode nothing
            // is uploaded.
            NamedThread learner = new NamedThread(
                task,
                "uploader");
            learner.start();
        }
        frame.dispose();

    }

}
