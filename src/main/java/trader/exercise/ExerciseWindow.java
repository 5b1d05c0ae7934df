package trader.exercise;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.WindowConstants;

import belvalio.WindowConfiguration;

import ji18n.Language;

/**
 * The option exercise window: a header line, the options panel with the option positions, and a
 * footer telling when they were last read. Its place is kept in the window settings.
 */
public class ExerciseWindow extends JFrame {
    /**
     * Key of this window's entry in the window settings. Renaming it loses the place kept under
     * the old key.
     */
    static final String NAME = "Exercise Window";

    private final ExerciseModule module;
    private final JLabel header = new JLabel(Language.getString("Exercise_Header"));
    private final JLabel footer = new JLabel(" ");
    private final OptionsPanel optionsPanel;

    public ExerciseWindow(ExerciseModule module) {
        super(Language.getString("Option_Exercise"));
        this.module = module;
        optionsPanel = new OptionsPanel(module);
        getContentPane().add(header, BorderLayout.NORTH);
        getContentPane().add(optionsPanel, BorderLayout.CENTER);
        getContentPane().add(footer, BorderLayout.SOUTH);
        // Closing only hides the window, so the panel, its table and the font listener stay and
        // are reused when it is shown again.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        module.getClient().getFontManager().registerListener(new FontListener(this));
        WindowConfiguration state = getWindowState();
        // A kept width or height of zero means no place was stored yet. The window then opens at
        // 720 by 320, centred on the screen.
        if (state.getWidth() > 0 && state.getHeight() > 0) {
            setBounds(state.getX(), state.getY(), state.getWidth(), state.getHeight());
        } else {
            setSize(720, 320);
            setLocationRelativeTo(null);
        }
    }

    static JLabel headerOf(ExerciseWindow window) {
        return window.header;
    }

    static JTable tableOf(ExerciseWindow window) {
        return window.optionsPanel.getTable();
    }

    static JLabel footerOf(ExerciseWindow window) {
        return window.footer;
    }

    public OptionsPanel getOptionsPanel() {
        return optionsPanel;
    }

    public OptionsPanel getMainPanel() {
        return optionsPanel;
    }

    /**
     * The footer, where ExerciseModel.handleResponse writes the exercise service's answers.
     */
    public JLabel getStatusLabel() {
        return footer;
    }

    /** A window shown again reads the positions again. */
    public void prepareToShow() {
        new ExerciseRefreshTask(module).run();
    }

    /** the window's entry in the window settings */
    public WindowConfiguration getWindowState() {
        return module.getClient().getWindowsSettings().getWindow(NAME);
    }

    /** Keeps the window's place in its settings. */
    public void storeSettings() {
        // These bounds are what the constructor restores, as long as the width and height are
        // above zero.
        Rectangle bounds = getBounds();
        WindowConfiguration state = getWindowState();
        state.setX(bounds.x);
        state.setY(bounds.y);
        state.setWidth(bounds.width);
        state.setHeight(bounds.height);
    }
}
