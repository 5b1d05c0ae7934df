package obtator.jclient;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import obtator.ji18n.Translator;
import obtator.jclient.login.LoginModel;
import obtator.jclient.login.TraderDescriptor;
import obtator.jutils.AppState;

/**
 * The login window: the user name and password form, caps-lock hint, virtual keyboard, status
 * text and the Login button that starts the connection.
 */
public class LoginFrame extends MainWindow implements UiSettings {
    /** Always false; the login classes test it before each step. */
    public static boolean guard;

    private final LoginFormPanel form = new LoginFormPanel();
    private final JButton loginButton = new JButton();
    private final JLabel capsLabel = new JLabel();
    private final JTextArea statusArea = new JTextArea(3, 30);
    private final JProgressBar progress = new JProgressBar();
    private final KeyboardPanel keyboard = new KeyboardPanel();
    private final WindowFocusListener focusListener = new LoginFrameFocusListener(this);
    private final TraderDescriptor descriptor;
    private LoginModel model;
    private LoginConnection connection;

    public LoginFrame(TraderDescriptor descriptor) {
        super(Translator.get("Login"), obtator.jfix.VersionInfo.getVersion());
        this.descriptor = descriptor;
        setTitle(Translator.get("Login"));
        // Closing the window ends the process, and onCancel relies on this.
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        form.refreshLabels();
        loginButton.setText(Translator.get("Login"));
        capsLabel.setText(Translator.get("Caps_Lock_On"));
        capsLabel.setVisible(false);
        statusArea.setEditable(false);
        statusArea.setLineWrap(true);
        keyboard.setVisible(false);
        JToggleButton keyboardButton = new JToggleButton(Translator.get("Keyboard"));
        // pack resizes the window to fit the keyboard as it is shown or hidden.
        keyboardButton.addActionListener(e -> {
            keyboard.setVisible(keyboardButton.isSelected());
            pack();
        });

        JPanel fields = new JPanel(new GridBagLayout());
        fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // sameWidth puts each left-hand cell in the shared column layout, so these labels line up
        // with those of the extra fields.
        addRow(fields, 0, sameWidth(form.getUserLabel()), form.getUserField());
        addRow(fields, 1, sameWidth(form.getPasswordLabel()), form.getPasswordField());
        addRow(fields, 2, capsLabel, loginButton);
        addRow(fields, 3, sameWidth(keyboardButton), progress);
        form.applyTo(fields);
        // The extra fields declared below are already set here, because field initializers run
        // before the constructor body wherever they are placed in the class.
        buildMoreFields(fields);

        JPanel content = new JPanel(new BorderLayout());
        content.add(fields, BorderLayout.NORTH);
        content.add(keyboard, BorderLayout.CENTER);
        content.add(statusArea, BorderLayout.SOUTH);
        setContentPane(content);

        LoginActionListener loginAction = new LoginActionListener(this);
        loginButton.addActionListener(loginAction);
        form.addSubmitListener(loginAction);
        // Typing in the user name field checks the Login button's state again.
        form.getUserField().getDocument().addDocumentListener(new LoginFrameDocumentListener(this));
        form.getPasswordField().addKeyListener(new LoginFrameKeyListener(this));
        addWindowFocusListener(focusListener);
        // Enter acts anywhere in the window, not only in the focused field.
        getRootPane().registerKeyboardAction(new EnabledActionListener(this),
                javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0), javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW);
        // Sets the button's first state before the window is packed and shown.
        updateState();
        pack();
        // Passing null centres the window on the screen.
        setLocationRelativeTo(null);
    }

    private static void addRow(JPanel panel, int row, java.awt.Component left, java.awt.Component right) {
        // In each row the left cell keeps its own size against the right edge, and the right cell
        // takes the extra width.
        Insets insets = new Insets(2, 2, 2, 2);
        panel.add(left, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.EAST, GridBagConstraints.NONE, insets, 0, 0));
        panel.add(right, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, insets, 0, 0));
    }

    /** The look and feel the program starts with: its own (classic). */
    public String getLookAndFeel() {
        return veldaren.plaf.LookAndFeelManager.CLASSIC;
    }

    /** The local configuration (the ini file) applies to a login made here. */
    public boolean isConfigEnabled() {
        return true;
    }

    public LoginFormPanel getForm() {
        return form;
    }

    public JButton getLoginButton() {
        return loginButton;
    }

    JButton getSubmitButton() {
        return loginButton;
    }

    JTextField getInputField() {
        return form.getUserField();
    }

    JTextArea getStatusArea() {
        return statusArea;
    }

    /** The connection of the last login attempt, or null before the first one. */
    public LoginConnection getConnection() {
        return connection;
    }

    /** A login needs a user name, checked as the form checks it. */
    boolean hasMissingCredentials() {
        // Only the user name is checked, so an empty password still allows a login.
        return !AppState.isNotEmpty(form.getUserName());
    }

    void onMissingCredentials() {
        form.getUserField().requestFocus();
    }

    /** Starts the connection for the user name typed in. */
    void onLogin() {
        // Each attempt makes a new model and connection, and the getters return the last ones.
        model = new LoginModel(form.getUserName(), form.getPassword());
        connection = new LoginConnection(this, descriptor);
        connection.prepareControl();
    }

    /** The status text of an earlier attempt is not kept when a new login starts. */
    boolean keepsStatusText() {
        return false;
    }

    void startProgress() {
        progress.setIndeterminate(true);
    }

    void setInputEnabled(boolean enabled) {
        // When input is enabled again, the button follows the user name through updateState. While
        // disabled, the button is switched off at once.
        setEnabled(enabled);
        form.getUserField().setEditable(enabled);
        form.getPasswordField().setEditable(enabled);
        if (enabled) {
            progress.setIndeterminate(false);
            updateState();
        } else {
            loginButton.setEnabled(false);
        }
    }

    void reset() {
        form.clearPassword();
        progress.setIndeterminate(false);
        form.getPasswordField().requestFocus();
        // prepareControl took the focus listener off while the login ran
        removeWindowFocusListener(focusListener);
        addWindowFocusListener(focusListener);
    }

    void resetAfterFailedLogin() {
        reset();
    }

    /** The login is over: the window goes away. */
    void onWindowClosed() {
        removeWindowFocusListener(focusListener);
        dispose();
    }

    private void updateState() {
        // The button is on only while the frame is enabled and a user name is typed.
        loginButton.setEnabled(isEnabled() && !hasMissingCredentials());
        // Posted, so the caps-lock check runs after the current event.
        SwingUtilities.invokeLater(new CapsLockChecker(this));
    }

    static WindowFocusListener focusListenerOf(LoginFrame frame) {
        return frame.focusListener;
    }

    static LoginModel loginModelOf(LoginFrame frame) {
        return frame.model;
    }

    static void post(LoginFrame frame, Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    static JLabel getCapsLabel(LoginFrame frame) {
        return frame.capsLabel;
    }

    static void onTextChanged(LoginFrame frame) {
        frame.updateState();
    }

    static void updateState(LoginFrame frame) {
        frame.updateState();
    }

    static void showMessage(LoginFrame frame, String message) {
        // Messages add up, one per line.
        frame.statusArea.append(message + "\n");
    }

    /** Cancel closes the login window as its close box does, which ends the program. */
    void onCancel() {
        // Takes the same path as the close box, so EXIT_ON_CLOSE ends the program.
        dispatchEvent(new java.awt.event.WindowEvent(this, java.awt.event.WindowEvent.WINDOW_CLOSING));
    }

    /** A changed property (such as the language) shows again in the labels and the button state. */
    static void refresh(LoginFrame frame) {
        frame.form.refreshLabels();
        frame.loginButton.setText(Translator.get("Login"));
        frame.capsLabel.setText(Translator.get("Caps_Lock_On"));
        frame.updateState();
    }

    // The fields shown on request: the settings directory and the region whose server the login goes to
    private final javax.swing.JTextField settingsDirField = new javax.swing.JTextField(System.getProperty("settings.dir", ""), 15);
    /**
     * login.regions is a comma-separated list. Without it, the only entry is the current host.
     */
    private final javax.swing.JComboBox<String> regionBox = new javax.swing.JComboBox<String>(System.getProperty("login.regions", obtator.jclient.login.LoginSettings.getHost()).split(","));
    private final JPanel moreFields = new JPanel(new GridBagLayout());

    // The first column of both field panels is as wide as its widest entry, so the two line up
    private final MaxSizeLayout firstColumn = new MaxSizeLayout(0);

    private java.awt.Component sameWidth(java.awt.Component component) {
        // One layout serves all the cells, and each cell is registered with it so the widest sets
        // the column width.
        JPanel cell = new JPanel(firstColumn);
        firstColumn.addContainer(cell);
        cell.add(component);
        return cell;
    }

    private void buildMoreFields(JPanel fields) {
        JButton browse = new JButton(Translator.get("Browse"));
        browse.addActionListener(new BrowseListener(this));
        JPanel dirRow = new JPanel(new BorderLayout(2, 0));
        // Not editable, so the directory changes only through Browse.
        settingsDirField.setEditable(false);
        dirRow.add(settingsDirField, BorderLayout.CENTER);
        dirRow.add(browse, BorderLayout.EAST);
        // The listener is added after the first selection, so opening the window does not set
        // login.host.
        regionBox.setSelectedItem(obtator.jclient.login.LoginSettings.getHost());
        regionBox.addActionListener(new SelectRegionListener(this));
        addRow(moreFields, 0, sameWidth(new JLabel(Translator.get("Settings_Directory"), javax.swing.SwingConstants.RIGHT)), dirRow);
        addRow(moreFields, 1, sameWidth(new JLabel(Translator.get("Region"), javax.swing.SwingConstants.RIGHT)), regionBox);
        moreFields.setVisible(false);
        JToggleButton showAll = new JToggleButton(Translator.get("Show_All_Fields"));
        showAll.addActionListener(new ShowAllFieldsListener(this));
        JButton cancel = new JButton(Translator.get("Cancel"));
        cancel.addActionListener(new CancelListener(this));
        addRow(fields, 4, sameWidth(showAll), cancel);
        // The extra fields span both columns in row 5, below Show all.
        fields.add(moreFields, new GridBagConstraints(0, 5, 2, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    }

    /** Picks the settings directory the program keeps its files in (read when the login has gone through). */
    void onBrowse() {
        // The chooser opens at the directory already chosen.
        javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(settingsDirField.getText());
        chooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
            settingsDirField.setText(chooser.getSelectedFile().getPath());
            // Only an approved choice changes the field and settings.dir.
            System.setProperty("settings.dir", settingsDirField.getText());
        }
    }

    /** The chosen region's server is the one the login connects to. */
    void onSelectRegion() {
        // Spaces around the entries of the list are trimmed.
        System.setProperty("login.host", ((String) regionBox.getSelectedItem()).trim());
    }

    /** Shows or hides the fields beyond user name and password. */
    void onShowAllFields() {
        moreFields.setVisible(!moreFields.isVisible());
        // Resizes the window to fit the fields now shown.
        pack();
    }

    /** Enter anywhere in the window logs in, as the Login button does while it is enabled. */
    static JButton alternateButtonOf(LoginFrame frame) {
        return frame.loginButton;
    }

    static void runAlternateAction(LoginFrame frame) {
        // doClick does nothing while the button is disabled, so Enter cannot log in without a user
        // name.
        frame.loginButton.doClick();
    }
}
