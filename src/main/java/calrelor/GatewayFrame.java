package calrelor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import ji18n.Language;

import jutils.Log;

import obtator.jutils.AppState;

/**
 * The Trading Gateway window: the order routing user to log on as, its settings (Configure), the
 * log of what the gateway does, and its state. Login makes the controller, which logs on to the remote server, then waits on the
 * local port for the client whose messages it relays. Started by its main (gateway mode).
 */
public class GatewayFrame extends JFrame {
    /** the states setProgress shows while the gateway is not connected */
    public static final int CONNECTING = 0;
    /**
     * setProgress shows FAILED and WAITING by name and takes any other state as connecting, but
     * only CONNECTING makes the bar spin.
     */
    public static final int FAILED = 2;
    public static final int WAITING = 3;

    private final JTextField userName = new JTextField(12);
    private final ControlPanel controlPanel = new ControlPanel();
    private final JLabel status = new JLabel(" ");
    private final JProgressBar progress = new JProgressBar();
    private GatewayController controller;
    private final GatewayHotkeyMgr hotkeyMgr = new GatewayHotkeyMgr();
    private final GatewayHotkeyHandler hotkeys = new GatewayHotkeyHandler(this, hotkeyMgr);

    /** Told on the event thread when the gateway's client connects or goes. */
    interface ConnectionChangeListener {
        void onConnectionChanged();
    }

    /** the frame's keys are bound again and the gateway reports its state in the log */
    private final ConnectionChangeListener connectionListener = () -> {
        // Before the first login there is no controller, so only the keys are bound again.
        hotkeys.getHotkeyMgr().refresh();
        if (controller != null) {
            controller.refresh();
        }
    };

    public GatewayFrame() {
        super("Trading Gateway");
        JButton login = new JButton(Language.get("Login"));
        login.addActionListener(e -> login());
        userName.addActionListener(e -> login());
        JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
        top.add(new JLabel(Language.get("Gateway_Order_Routing_Account")));
        top.add(userName);
        top.add(login);
        JButton configure = new JButton(Language.get("Configure"));
        configure.addActionListener(e -> configure());
        top.add(configure);
        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(status, BorderLayout.CENTER);
        bottom.add(progress, BorderLayout.EAST);
        getContentPane().add(top, BorderLayout.NORTH);
        getContentPane().add(controlPanel, BorderLayout.CENTER);
        getContentPane().add(bottom, BorderLayout.SOUTH);
        hotkeyMgr.register(getRootPane());
        // Closing does nothing by itself: the listener below stops the circuit first and then
        // queues the exit, and the frame is not disposed here.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                disconnect();
                Log.invokeLater(new ExitTask(GatewayFrame.this));
            }
        });
    }

    /** shows the settings page in a dialog over the frame */
    private void configure() {
        JDialog dialog = new JDialog(this, Language.get("Configure"), false);
        dialog.getContentPane().add(new SettingsPanel());
        dialog.pack();
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /**
     * Logs on as the user typed, or again when the gateway already runs: to route orders, or, with
     * ApiOnly set, as the API login.
     */
    private void login() {
        GatewayLoginContext context = GatewayAdapter.loginContext();
        boolean apiOnly = GatewayAdapter.settings().getBoolean(GatewaySettings.API_ONLY);
        // The typed name is trimmed and goes to exactly one login. The other login gets a blank
        // account, which means it is not made. An empty field leaves both logins blank.
        LoginInfo.Account user = new LoginInfo.Account(userName.getText(), false);
        LoginInfo.Account none = new LoginInfo.Account("", false);
        context.orderRoutingLoginInfo().setAccount(apiOnly ? none : user);
        context.apiLoginInfo().setAccount(apiOnly ? user : none);
        context.setOrderRouting(!apiOnly);
        context.setApiFlag(apiOnly);
        // The first login makes the controller, which logs on. Later logins reuse it and connect
        // again with the context just set.
        if (controller == null) {
            controller = new GatewayController(this);
            controlPanel.setServerControl(controller);
        } else {
            controller.connect();
        }
    }

    /** adds the line to the log shown, with the time first when stamped; any thread may call it */
    public void appendLog(String msg, boolean stamped) {
        Log.info("Gateway: " + msg);
        // A new format each call, since SimpleDateFormat is not thread-safe and any thread may
        // log. A stamped line reads like "09:05:07 msg".
        String line = (stamped ? new SimpleDateFormat("HH:mm:ss").format(new Date()) + " " : "") + msg + "\n";
        controlPanel.append(line);
    }

    /** shows that the gateway is connected to the remote, else the state it is in */
    public void setProgress(boolean connected, int state) {
        if (connected) {
            status.setText("Connected");
        } else {
            status.setText(state == WAITING ? "Waiting for the client" : state == FAILED ? "Failed" : "Connecting");
        }
        // The bar spins only while connecting; it stops once connected, failed or waiting.
        progress.setIndeterminate(!connected && state == CONNECTING);
    }

    /** the host the gateway's logins go to */
    public String getHost() {
        return GatewayAdapter.loginContext().connectionSettings().host();
    }

    /** closes the circuit and its connections */
    public void disconnect() {
        // Before the first login there is no circuit to stop.
        if (controller != null) {
            GatewayController.stopCircuit(controller);
        }
    }

    /**
     * Gives the package the frame's listener, which stays the same object for the frame's life.
     */
    static ConnectionChangeListener listener(GatewayFrame frame) {
        return frame.connectionListener;
    }

    /** the text of the gateway's log */
    String logText() {
        return controlPanel.text();
    }

    public static void main(String[] args) {
        // The frame is built, prepared and shown on the event thread, as Swing requires.
        SwingUtilities.invokeLater(() -> {
            GatewayFrame frame = new GatewayFrame();
            frame.pack();
            AppState.prepare(frame);
            frame.setVisible(true);
        });
    }
}
