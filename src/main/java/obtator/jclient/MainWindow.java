package obtator.jclient;

import javax.swing.JFrame;

/**
 * The launcher's own window, with the connection choices, or the login window, as distinct from
 * the trading main window (jclient.MainWindow); the start's UiStartup finds it once the logon is in.
 */
public class MainWindow extends JFrame {
    /**
     * Never set: the code's alternate branches stay unused.
     */
    public static boolean guard;

    private final String build;
    private final boolean loginEnabled;

    /**
     * Builds the connection choices; the protected constructor leaves the content to its subclass.
     */
    public MainWindow(String title, String build, boolean loginEnabled) {
        super(title);
        this.build = build;
        this.loginEnabled = loginEnabled;
        buildChoices();
    }

    /** A launcher window with content of its own (the login window): login is enabled, no connection choices. */
    protected MainWindow(String title, String build) {
        super(title);
        this.build = build;
        this.loginEnabled = true;
    }

    public boolean isLoginEnabled() {
        return loginEnabled;
    }

    public String getBuild() {
        return build;
    }

    // The connection choices: the server, SSL with its certificate directory, no Internet (this
    // machine's server), Connect, and Call (the customer service numbers).
    private final javax.swing.JComboBox entryBox = new javax.swing.JComboBox();
    private final javax.swing.JCheckBox sslCheckBox = new javax.swing.JCheckBox(obtator.ji18n.Translator.get("Use_SSL"));
    private final javax.swing.JCheckBox noInternetBox = new javax.swing.JCheckBox(obtator.ji18n.Translator.get("No_Internet"));
    private final javax.swing.JTextField dirChooser = new javax.swing.JTextField(System.getProperty("login.ssl.dir", ""), 20);
    private final javax.swing.JButton connectButton = new javax.swing.JButton(obtator.ji18n.Translator.get("Connect"));

    private void buildChoices() {
        // Wraps the box's own renderer rather than replacing it.
        entryBox.setRenderer(new ListRendererWrapper(this, entryBox.getRenderer()));
        // Boolean.getBoolean reads the system property login.ssl; absent, or anything but "true",
        // leaves SSL off.
        sslCheckBox.setSelected(Boolean.getBoolean("login.ssl"));
        sslCheckBox.addActionListener(new UseSslListener(this));
        sslCheckBox.addActionListener(new DirChooserEnableListener(this));
        // The directory field starts enabled only when SSL starts on; later clicks change it
        // through the listeners.
        dirChooser.setEnabled(sslCheckBox.isSelected());
        dirChooser.addKeyListener(new MainWindowKeyListener(this));
        noInternetBox.addActionListener(new NoInternetListener(this));
        javax.swing.JButton browse = new javax.swing.JButton("...");
        browse.addActionListener(new DirSelectListener(this));
        javax.swing.JButton call = new javax.swing.JButton(obtator.ji18n.Translator.get("Call"));
        call.addActionListener(new CallListener(this));
        connectButton.addActionListener(new ConnectListener(this));
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.GridLayout(0, 1));
        panel.add(entryBox);
        panel.add(noInternetBox);
        panel.add(sslCheckBox);
        javax.swing.JPanel dirRow = new javax.swing.JPanel(new java.awt.BorderLayout());
        dirRow.add(dirChooser, java.awt.BorderLayout.CENTER);
        dirRow.add(browse, java.awt.BorderLayout.EAST);
        panel.add(dirRow);
        javax.swing.JPanel buttons = new javax.swing.JPanel();
        buttons.add(connectButton);
        buttons.add(call);
        panel.add(buttons);
        getContentPane().add(panel);
        // Swing does not close the window itself; closing goes through MainWindowListener to
        // onWindowClosing.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new MainWindowListener(this));
        // Fills the servers and sets Connect's state before the window is shown.
        reload();
    }

    /** Fills the server choice from login.regions (host or host:port entries), else the login's server. */
    void reload() {
        // Clears first, so calling reload again does not duplicate the entries.
        entryBox.removeAllItems();
        // Entries are comma separated: "a:4002,b" gives a at 4002 and b at the default port;
        // without login.regions only the login's server is listed.
        for (String s : System.getProperty("login.regions", obtator.jclient.login.LoginSettings.getHost()).split(",")) {
            // Blank pieces, such as one after a trailing comma, are skipped.
            if (s.trim().length() > 0) {
                entryBox.addItem(obtator.jclient.login.LoginEntry.parse(s));
            }
        }
        // The selection may have changed, so Connect's state is worked out again.
        onKeyReleased();
    }

    /** Connect is possible with a server chosen, or no Internet, and with SSL only when its directory is named. */
    void onKeyReleased() {
        boolean server = noInternetBox.isSelected() || entryBox.getSelectedItem() != null;
        // Example: with SSL on and an empty or blank directory, Connect stays off even with a
        // server chosen.
        connectButton.setEnabled(server && (!sslCheckBox.isSelected() || dirChooser.getText().trim().length() > 0));
    }

    void onDirSelected() {
        // The chooser opens at the directory typed in, if any.
        javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(dirChooser.getText());
        chooser.setFileSelectionMode(javax.swing.JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(this) == javax.swing.JFileChooser.APPROVE_OPTION) {
            // A cancelled dialog leaves the typed directory unchanged.
            dirChooser.setText(chooser.getSelectedFile().getPath());
        }
        onKeyReleased();
    }

    void onUseSsl() {
        // The choice is kept as the system property login.ssl for the rest of the run.
        System.setProperty("login.ssl", String.valueOf(sslCheckBox.isSelected()));
        onKeyReleased();
    }

    /** Without the Internet only this machine's server can be reached. */
    void onNoInternet() {
        entryBox.setEnabled(!noInternetBox.isSelected());
        onKeyReleased();
    }

    /**
     * Sets the login's server from the choices and, with showLogin, hands over to the login window,
     * as the start does; the launcher closes.
     */
    void connect(boolean showLogin) {
        // With no Internet the server is localhost at the login port (login.port, else 4001).
        obtator.jclient.login.LoginEntry entry = noInternetBox.isSelected() ? new obtator.jclient.login.LoginEntry("localhost", obtator.jclient.login.LoginSettings.getPort())
            : (obtator.jclient.login.LoginEntry) entryBox.getSelectedItem();
        // LoginSettings reads these properties when the login connects.
        System.setProperty("login.host", entry.getHost());
        System.setProperty("login.port", String.valueOf(entry.getPort()));
        if (sslCheckBox.isSelected()) {
            // The directory is written only with SSL on; otherwise an earlier login.ssl.dir stays
            // as it was.
            System.setProperty("login.ssl.dir", dirChooser.getText().trim());
        }
        if (showLogin) {
            LoginFrame login = new LoginFrame(new obtator.jclient.login.TraderDescriptor(false));
            // Unlike the start in Main, this splash gets no exit handler.
            obtator.feature.welcome.SplashFrame splash = new obtator.feature.welcome.SplashFrame(login, 100, null, false);
            splash.setVisible(true);
            splash.launchLogin();
        }
        // The launcher is disposed whether or not the login is shown.
        dispose();
    }

    static void onCall(MainWindow window) {
        // The numbers come from the system property service.numbers, which may be unset.
        new veldaren.CustomerServiceDialog(window, jfix.PrivateLabel.getCompanyNameStatic(), obtator.ji18n.Translator.get("Call"),
            System.getProperty("service.numbers")).setVisible(true);
    }

    static javax.swing.JTextField getDirChooser(MainWindow window) {
        return window.dirChooser;
    }

    static javax.swing.JCheckBox getSslCheckBox(MainWindow window) {
        return window.sslCheckBox;
    }

    /** Closing the launcher before connecting ends the program. */
    void onWindowClosing() {
        // Disposing rather than exiting leaves onWindowClosed to decide whether the program ends.
        dispose();
    }

    void onWindowClosed() {
        // Any other window still showing, such as the login or the splash, keeps the program
        // running.
        for (java.awt.Window window : java.awt.Window.getWindows()) {
            if (window.isShowing()) {
                return;
            }
        }
        // Reached only when no window at all is showing.
        System.exit(0);
    }
}
