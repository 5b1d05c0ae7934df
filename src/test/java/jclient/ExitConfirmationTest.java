/*
 * Opens a MainWindow, gives the shared IB portfolio an open IBM position and calls
 * exitWithConfirmation, which must ask before exiting. The test finds the shown JOptionPane,
 * checks its message and answers No. In finally it closes the position, then unregisters and
 * disposes the window. awaitQuestion is also used by MainWindowPagesTest to find any modal
 * question.
 */
package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.PortfolioType;
import jalrotor.portfolio.PortfolioRow;
import ji18n.Language;

/** Exit with an open position asks first; answering No keeps the program running. */
class ExitConfirmationTest {
    @Test
    void exitWithAnOpenPositionAsksAndNoKeepsTheProgram() throws Exception {
        ClientContext context = ClientContext.getInstance();
        Contract ibm = new Contract(8314, "IBM", "SMART", "USD", "STK", null);
        MainWindow[] window = new MainWindow[1];
        try {
            SwingUtilities.invokeAndWait(() -> {
                // findFreeSlot gives the window its frame slot and initialize builds its contents,
                // both on the event thread.
                window[0] = new MainWindow(context, context.getFrameManager().findFreeSlot());
                window[0].initialize();
            });
            PortfolioType.IB.portfolio().onPosition(new PortfolioRow("U1", ibm, 100));
            // invokeLater rather than invokeAndWait: the question is modal and blocks the
            // event-thread task until answered, so the test thread must stay free to find and
            // answer it.
            SwingUtilities.invokeLater(() -> window[0].exitWithConfirmation(false, 0));
            JOptionPane question = awaitQuestion();
            assertEquals(Language.getString("Warning_on_Exit_with_Pos") + " Do you want to exit anyway?", question.getMessage());
            // Setting the pane's value closes its dialog with that answer.
            SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.NO_OPTION));
            // This empty task returns only once the event thread has run everything queued before
            // it, including what the answer set off.
            SwingUtilities.invokeAndWait(() -> { });
        } finally {
            // A quantity of zero closes the position so that later tests do not see it.
            PortfolioType.IB.portfolio().onPosition(new PortfolioRow("U1", ibm, 0));
            if (window[0] != null) {
                SwingUtilities.invokeAndWait(() -> {
                    context.getFrameManager().unregister(window[0]);
                    window[0].dispose();
                });
            }
        }
    }

    /**
     * Polls all windows up to 100 times, 100 ms apart (about ten seconds), for a visible JDialog
     * whose content pane's first component is a JOptionPane. If none appears, it throws
     * AssertionError.
     */
    static JOptionPane awaitQuestion() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Window w : Window.getWindows()) {
                if (w.isVisible() && w instanceof JDialog
                        && ((JDialog) w).getContentPane().getComponentCount() > 0
                        && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
                    return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no question shown");
    }
}
