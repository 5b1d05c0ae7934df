/*
 * Action for declining to send a report: it disposes the report frame and handles the bundle file,
 * doing nothing with the file while the shared test flag is set.
 */
package feature.error;

import java.awt.event.ActionEvent;
import java.io.File;

import jutils.LogUtils;

import trader.action.BaseAction;

import obtator.jutils.thread.ThreadMonitor;

class DontSendAction extends BaseAction {
    final ErrorReportFrame frame;
    final File file;

    DontSendAction(ErrorReportFrame frame, String description, File file) {
        super(description);
        this.frame = frame;
        this.file = file;
    }

    @Override
    public void perform(ActionEvent ev) {
        boolean testMode = UserErrorDialog.testMode;
        try {
            if (!testMode) {
                // When diagnostics files are kept, deletion is deferred by 60000 through
                // DeleteFileTask; otherwise the file is deleted at once.
                if (LogUtils.keepDiagnosticsFiles()) {
                    ThreadMonitor.schedule(60000, false, 0,
                                           new DeleteFileTask(this));
                    if (testMode) {
                        this.file.delete();
                    }
                } else {
                    file.delete();
                }
            }
        } catch (Exception ex) {
            LogUtils.logWarning(ex);
        }
        // The frame is disposed even if scheduling or deletion threw.
        frame.dispose();
    }

}
