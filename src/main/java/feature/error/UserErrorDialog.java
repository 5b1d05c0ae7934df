/*
 * Modal dialog where the user describes a problem and chooses whether to attach screenshots and
 * logs. Send and Cancel are separate action classes that call back through handleSend and
 * handleCancel. Send hides and disposes the dialog, stores both choices as report preferences and
 * starts an ErrorUploadThread, which captures, bundles and uploads. The static testMode flag
 * declared here is read by the other classes in this package to change their capture, write and
 * delete paths.
 */
package feature.error;

import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import veldaren.Config;
import veldaren.FlatPanel;

import jutils.LogUtils;

import trader.action.BaseAction;
import trader.common.UiFactory;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagCheckBox;

import obtator.jutils.AppState;

public class UserErrorDialog extends Config {
    /**
     * Both actions are built during field initialization with this, so they hold the dialog before
     * the constructor body runs.
     */
    private final BaseAction sendAction = new SendAction(this, DefaultLocationTag.SEND);
    private final BaseAction cancelAction = new CancelAction(this, DefaultLocationTag.CANCEL);
    private final JTextArea commentArea = new JTextArea(10, 50);
    private final TagCheckBox includeScreenshotCheck = new TagCheckBox(DefaultLocationTag.INCLUDE_SCREENSHOTS);
    private final TagCheckBox includeLogsCheck = new TagCheckBox(DefaultLocationTag.INCLUDE_LOGS);
    /**
     * Shared mutable flag; ErrorReportFrame can invert it, and each reader copies it into a local
     * at the start of its method.
     */
    public static boolean testMode;

    /**
     * Creates the dialog.
     */
    public UserErrorDialog(JFrame parent) {
        super(parent, DefaultLocationTag.REPORT_TITLE.getText(), true);
        boolean testMode = UserErrorDialog.testMode;
        JButton votesLabel;
        // This button is also made the root pane's default button below, so Enter triggers Send.
        votesLabel = sendAction.createButton();
        // The checkboxes start from the stored preferences, which onOkAction overwrites with the
        // user's final choice.
        includeScreenshotCheck.setSelected(LogUtils.reportPreferences().isIncludeScreenshots());
        includeLogsCheck.setSelected(LogUtils.reportPreferences().isIncludeLogs());
        FlatPanel buttonPanel = new FlatPanel();
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.add(UiFactory.createGap());
        buttonPanel.add(votesLabel);
        buttonPanel.add(UiFactory.createSmallGap());
        buttonPanel.add(cancelAction.createButton());
        buttonPanel.add(UiFactory.createGap());
        buttonPanel.add(Box.createHorizontalGlue());
        buttonPanel.alignButtons();

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.PAGE_AXIS));
        getContentPane().add(
            new trader.configuration.gui.TitleLabel(
                DefaultLocationTag.REPORT_HEADER
                    .getText()));
        getContentPane().add(UiFactory.createGap());
        getContentPane().add(new JScrollPane(commentArea));
        getContentPane().add(UiFactory.createGap());
        FlatPanel pb1 = new FlatPanel(new FlowLayout(FlowLayout.LEFT));
        pb1.add(includeScreenshotCheck);
        FlatPanel pb2 = new FlatPanel(new FlowLayout(FlowLayout.LEFT));
        pb2.add(includeLogsCheck);
        getContentPane().add(pb1);
        getContentPane().add(pb2);
        getContentPane().add(UiFactory.createGap());
        getContentPane().add(UiFactory.createSeparator());
        getContentPane().add(buttonPanel);
        getContentPane().add(UiFactory.createSmallGap());
        // pack sizes the dialog from its contents before it is centered.
        pack();
        // The cancel key runs the same action as the Cancel button.
        UiFactory.installCancelKey(this, cancelAction);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getRootPane().setDefaultButton(votesLabel);
        LogUtils.centerDialog(this);
        // In test mode each construction increments AppState.counter, which ErrorReportFrame
        // checks.
        if (testMode) {
            AppState.counter++;
        }
    }

    /**
     * Cancel only disposes the dialog; nothing is captured, saved or uploaded.
     */
    private void onCancel() {
        dispose();
    }

    private void onOkAction() {
        try {
            // The dialog is hidden, its inputs are copied into locals and then it is disposed, so
            // the upload thread never reads the disposed widgets.
            setVisible(false);
            String description = commentArea.getText();
            boolean includeScreenshot = includeScreenshotCheck.isSelected();
            boolean includeLogs = includeLogsCheck.isSelected();

            dispose();
            LogUtils.reportPreferences().setIncludeScreenshots(includeScreenshot);
            LogUtils.reportPreferences().setIncludeLogs(includeLogs);
            // Capture, bundling and upload run on a separate thread, so this returns as soon as
            // the thread starts.
            ErrorUploadThread uploader = new ErrorUploadThread(this, description,
                                                               includeScreenshot,
                                                               includeLogs);
            uploader.start();
        } catch (Exception ex) {
            LogUtils.logFailure(ex);
        }
    }

    /**
     * Delegate for hitting the "Send" button
     *
     * @param dialog the dialog invoking it
     */
    static void handleSend(UserErrorDialog dialog) {
        // The dialog instance is passed in because SendAction has no access to the private method.
        dialog.onOkAction();
    }

    /**
     * Delegate for hitting the "Cancel" button
     *
     * @param dialog the dialog invoking it
     */
    static void handleCancel(UserErrorDialog dialog) {
        // Same pattern as handleSend, reaching the private cancel handler through a static
        // delegate.
        dialog.onCancel();
    }

}
