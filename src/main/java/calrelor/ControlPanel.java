package calrelor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ji18n.Language;

/**
 * The gateway window's control panel: the console with the log of what the gateway does, and
 * Refresh, which has the gateway (its server control, there once logged in) report its state again.
 * Lines come from any thread and are appended on the event thread.
 */
class ControlPanel extends JPanel {
    /** the log the gateway writes to */
    static class Console {
        /**
         * 16 rows by 70 columns.
         */
        private final JTextArea area = new JTextArea(16, 70);

        Console() {
            area.setEditable(false);
        }

        void log(String text) {
            // Touches the Swing text area, so it runs only on the event thread; append() arranges
            // that.
            area.append(text);
        }
    }

    private final Console console = new Console();
    private ServerControl serverControl;

    ControlPanel() {
        super(new BorderLayout());
        JButton refresh = new JButton(Language.get("Refresh"));
        refresh.addActionListener(new RefreshActionListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(refresh);
        add(new JScrollPane(console.area), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    void setServerControl(ServerControl control) {
        serverControl = control;
    }

    /** appends the text to the console on the event thread */
    void append(String text) {
        // Queued on the event thread, so lines from several threads are appended in the order they
        // were queued.
        javax.swing.SwingUtilities.invokeLater(new StringDispatchTask(this, text));
    }

    /** the console's text */
    String text() {
        return console.area.getText();
    }

    /**
     * Static accessors let the tasks in this package reach the panel's parts.
     */
    static Console console(ControlPanel panel) {
        return panel.console;
    }

    static ServerControl serverControl(ControlPanel panel) {
        return panel.serverControl;
    }
}
