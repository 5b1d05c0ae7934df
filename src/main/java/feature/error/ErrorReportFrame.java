/*
 * Window asking the user whether to upload a diagnostics bundle that is already built. It shows a
 * localized header, with the cause only in its tooltip, and a localized body, then a Send button
 * wired to SendReportAction and a Don't Send button wired to DontSendAction, both given the same
 * file. The screenshot checkbox starts from the saved preference, and SendReportAction reads it
 * back through getOptionCheck to decide whether screenshots are stripped before upload. The
 * constructor registers, centers and shows the frame, so creating one is enough to present it.
 */
package feature.error;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.ClientContext;
import jclient.FrameRegistry;

import ji18n.Language;

import veldaren.FlatPanel;

import jutils.LogUtils;

import trader.common.FrameKeys;
import trader.common.UiFactory;
import trader.common.tag.DefaultLocationTag;
import trader.common.tag.TagCheckBox;
import trader.configuration.gui.TitleLabel;

import obtator.jutils.AppState;

/**
 * The UI that is shown to the user for permission to send the report contents.
 */
public class ErrorReportFrame extends JFrame {
    /**
     * Read by SendReportAction when Send is pressed; its initial state comes from the stored
     * include-screenshots preference.
     */
    private final TagCheckBox optionCheck = new TagCheckBox(DefaultLocationTag.INCLUDE_SCREENSHOTS);

    /**
     * Constructs the UI
     *
     * @param cause a human-readable manifestation of the the cause of the problem
     * @param file the file containing the diagnostics data
     * @param uploadName the identifier of the upload
     */
    public ErrorReportFrame(String cause, File file, String uploadName) {
        // The title, header and body are localized templates, each filled with one argument from
        // the client context.
        super(LogUtils.format(Language.get("Error_Reporting_Title"),
                              new String[] {ClientContext.instance().getTitleArgument()}));

        // The shared flag is copied once here; this copy, not the current value, is what gets
        // inverted at the end.
        boolean testMode = UserErrorDialog.testMode;
        String header = Language.get("Error_Reporting_Header");
        header = LogUtils.format(header, new String[] {ClientContext.instance().getHeaderArgument()});
        String bodystring = Language.get("Error_Reporting_Body");
        bodystring = LogUtils.format(bodystring, new String[] {ClientContext.instance().getBodyArgument()});
        TitleLabel headerLabel = new TitleLabel(header);
        headerLabel.setToolTipText(LogUtils.toHtml(new String[] {"Cause: " + cause}));
        getContentPane().add(headerLabel, BorderLayout.NORTH);
        JPanel body = new JPanel();
        body.setLayout(new BoxLayout(body, BoxLayout.PAGE_AXIS));
        body.add(UiFactory.createSeparator());
        body.add(UiFactory.createSmallGap());
        body.add(new JLabel(bodystring));
        body.add(Box.createVerticalGlue());
        body.add(UiFactory.createSeparator());
        body.add(UiFactory.createSmallGap());
        getContentPane().add(body, BorderLayout.CENTER);
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout());
        // Whichever button runs disposes this frame, so only one choice takes effect.
        JButton send = new SendReportAction(this, Language.get("Send_Error_Report"), file,
                                                      uploadName).createButton();
        JButton dontSend = new DontSendAction(this, Language.get("Dont_Send"), file).createButton();
        FlatPanel optionsPanel = new FlatPanel();
        optionsPanel.add(send);
        optionsPanel.add(dontSend);
        optionsPanel.alignButtons();
        optionCheck.setSelected(LogUtils.reportPreferences().isIncludeScreenshots());
        bottomPanel.add(optionCheck, BorderLayout.WEST);
        bottomPanel.add(optionsPanel, BorderLayout.EAST);
        getContentPane().add(bottomPanel, BorderLayout.SOUTH);
        // Closing the window only disposes it: neither action runs, so the file is neither
        // uploaded nor deleted here.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setSize(500, 250);
        UiFactory.installCloseKey(this);
        FrameRegistry.register(this, FrameKeys.ERROR_REPORT);
        LogUtils.centerFrame(this);
        setVisible(true);
        // When AppState.counter is nonzero, the shared testMode flag is set to the opposite of the
        // value read at the start, which changes how later actions, captures and uploads behave.
        if (AppState.counter != 0) {
            UserErrorDialog.testMode = !testMode;
        }
    }

    /**
     * Static accessor to the private checkbox, used by SendReportAction.
     */
    static TagCheckBox getOptionCheck(ErrorReportFrame frame) {
        return frame.optionCheck;
    }

}
