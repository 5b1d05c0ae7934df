package jconnection;

import java.awt.Window;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import jclient.ClientContext;
import jclient.ContractLookup;
import jclient.MainWindow;
import jclient.DepthFeed;
import jclient.MarketData;

import jfix.AccountSubscription;
import feature.mt.shared.ClientCredentials;

import jfix.FixMessage;
import jfix.RejectMessage;

import jutils.Log;

import obtator.jclient.login.LoginConfig;
import obtator.jclient.login.LoginParams;
import obtator.jconnection.ConnectionController;
import obtator.jconnection.ConnectionMessage;
import obtator.jconnection.Controller;

import trader.cm.AccountCache;

/**
 * Takes over the logon connection's messages for the client: on the logon reply it runs the
 * startup steps and opens the main window.
 */
public class MessageDispatcher implements Controller {
    private final LogonSession node;
    /**
     * A count of one: once onConnected releases it, awaitInitialization returns true at once on
     * every later call.
     */
    private final CountDownLatch initialized = new CountDownLatch(1);
    private volatile MainWindow mainWindow;
    private volatile boolean active;
    private volatile AccountUpdateReader accountUpdates;

    public MessageDispatcher(LogonSession node) {
        this.node = node;
    }

    /** The connection is open and the logon sent. */
    void onConnected() {
        initialized.countDown();
    }

    @Override
    public boolean awaitInitialization(long timeout) {
        try {
            return initialized.await(timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // The interrupt status is restored for the caller, and an interrupted wait counts as
            // not initialized.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    @Override
    public void handleMessage(ConnectionMessage msg) {
        if (msg.getId() == ConnectionMessage.LOGON) {
            // Every message is handed to the event thread, since the handlers work on Swing
            // components.
            SwingUtilities.invokeLater(() -> onLogon(msg.getText()));
        } else if (msg.getId() == ConnectionMessage.DISCONNECTED) {
            SwingUtilities.invokeLater(new FlaggedMessageRunnable(this, "Connection to the server closed", true));
        } else {
            SwingUtilities.invokeLater(new MessageRunnable(this, msg.getText()));
        }
    }

    @Override
    public boolean hasWindow() {
        return mainWindow != null;
    }

    @Override
    public Window getWindow() {
        return mainWindow;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    /** The startup after the logon reply, in the order the client needs it; runs on the event thread. */
    private void onLogon(String logonReply) {
        // A later logon reply, as after reconnect, only subscribes again. The startup below runs
        // once, while no window exists.
        if (mainWindow != null) {
            onReconnected();
            return;
        }
        ConnectionController owner = node.getOwner();
        LoginParams params = (LoginParams) owner.getLoginParameters();
        new LookAndFeelRunnable(this).run();
        UiStartup.applyLoginConfig(new LoginConfig(true), params);
        ClientContext context = ClientContext.getInstance();
        // the main window is built before the session connects: on a first run it fills the default toolbar
        MainWindow window = new MainWindow(context, context.getFrameManager().findFreeSlot());
        window.initialize();
        // what the logon grants (a demo session among it) is known before the session's listeners hear of the
        // connection; the demo popups' manager is one of them: a demo session's images are fetched then
        context.getServerFeatures().read(logonReply);
        context.getDemoPopups();
        context.setConnection(node.getSession());
        context.setReconnect(this::reconnect);
        // the logon reply names the user's account (tag 1)
        String account = new FixMessage(logonReply).getField(1);
        if (account != null) {
            context.getLoginState().setAccountId(account);
        }
        // and, for a user of several accounts, its other accounts and groups; an advisor's makes the session an advisor's
        context.readAccounts(logonReply);
        // and the broker's names and links (tags 6053 on), the program's own where it gives none
        context.getPrivateLabel().updateFields(jfix.IdMap.parse(logonReply));
        ClientCredentials news = newsSessionOf(logonReply);
        if (news != null) {
            context.getSessionManager().setCredentials(news);
        }
        new feature.oats.OatsService(context).onLogon(logonReply);
        context.setLogin(params);
        context.getUser().setName(params.getUserName());
        context.setServiceRouting(new ServiceRouting(params));
        // The routing is set on the context before the farms are routed through it and before the
        // init threads start.
        routeFarms(context.getServiceRouting(), logonReply, account);
        UiStartup.startInitThreads(context, params);
        UiStartup.showMainWindow(node.getSession(), params);
        UiStartup.applyGreekShortcut();
        UiStartup.refreshAccount();

        // the login window is released before the main window takes its place
        owner.onLogon();
        // Assigned only now. Until this point, handleMessage sends server messages to the login
        // window's status text.
        mainWindow = window;
        active = true;
        // a first run (no settings file yet) has the user pick a workspace before the window shows,
        // whose pages and toolbar the window then shows
        boolean firstRun = feature.welcome.WelcomeChecker.isFirstRun(context);
        new feature.welcome.WelcomeChecker(context).launch(context.userSettings(), () -> {
            if (firstRun) {
                window.openSavedPages();
                window.getMainToolbar().rebuild();
            }
            window.onLogon(true);
            window.setVisible(true);
            context.getTabs().restoreSettings(false);
            new LoginRunnable().run();
            subscribeAccount(context);
        }, false);
    }

    /**
     * The news session the logon reply grants the user: the URL key (tag 6581) and fingerprint
     * (tag 6582) the news server's requests carry; null when the reply grants none.
     */
    public static ClientCredentials newsSessionOf(String logonReply) {
        FixMessage reply = new FixMessage(logonReply);
        String key = reply.getField(6581);
        // Without tag 6581 there is no news session, even when 6582 is present. A missing 6582
        // passes as null.
        return key == null ? null : new ClientCredentials(key, reply.getField(6582));
    }

    /**
     * The data farms the logon reply names (tag 6769, name:type entries split by commas, the type a ServiceType; a
     * chosen form, no line of the client code gives one) are told to the session's routing as the server reports
     * them, and market data is routed over them, as after an update of the routing table.
     */
    public static void routeFarms(ServiceRouting flags, String logonReply, String account) {
        String farms = new FixMessage(logonReply).getField(6769);
        if (farms == null) {
            return;
        }
        for (String farm : farms.split(",")) {
            // E.g. "farmA:MARKET_DATA,farmB:HISTORICAL_DATA" gives two endpoints, one for each
            // type.
            String[] f = farm.split(":");
            jconnection.service.ServiceType type;
            try {
                // An entry with no type, or with a type that is not a ServiceType name, is
                // skipped. valueOf("") throws as well.
                type = jconnection.service.ServiceType.valueOf(f.length > 1 ? f[1] : "");
            } catch (IllegalArgumentException e) {
                continue;
            }
            flags.getServiceListener().onServiceAdded(new jconnection.service.ServiceEndpoint(f[0], type));
        }
        // Runs once, after all the farms are added, even when every entry was skipped.
        new MarketDataResubscribeTask(flags, account, jconnection.service.ServiceType.MARKET_DATA).run();
    }

    /**
     * Connects and logs on again (as after opening a settings file); returns once the server has answered the
     * logon, its session the client's connection, so that what the client asks for next goes out on it.
     */
    public void reconnect() {
        node.connect();
        // Waits at most 200 × 25 ms, about 5 s. If the logon has not come by then, the connection
        // is set anyway.
        for (int i = 0; i < 200 && !node.isLoggedOn(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        ClientContext.getInstance().setConnection(node.getSession());
    }

    /** The session logged on again (after opening a settings file): its data is asked for again. */
    private void onReconnected() {
        ClientContext context = ClientContext.getInstance();
        context.setConnection(node.getSession());
        subscribeAccount(context);
        // The account subscription goes out on the new session before the routing and the
        // monitor's listeners hear of the reconnect.
        context.getServiceRouting().onReconnected(context.getAccountId());
        context.getConnectionMonitor().fireReconnected();
    }

    /** Subscribes to the account's values and positions; the updates go to the account cache. */
    public void subscribeAccount(ClientContext context) {
        AccountSubscription subscription = new AccountSubscription(true, context.primaryAccount());
        // Replaced on each subscribe, so onUserMessage passes updates to the reader of the latest
        // subscription.
        accountUpdates = new AccountUpdateReader(subscription, AccountCache.INSTANCE.getListener());
        subscription.logRequest();
        context.send(subscription);
    }

    /** A user message (35=U) from the server: the answer to an OATS report, a request on the models (jfix.ModelResponse), an XML query, a contract definition, an update of the account, of a market data subscription or a level of a market depth, else its text (tag 58) is shown. */
    public void onUserMessage(Map<Integer, String> fields) {
        // Order matters: the first handler that accepts the fields takes the message, and only
        // unclaimed ones have their tag 58 shown.
        if (feature.oats.data.OatsManager.getInstance().onReply(fields)) {
            return;
        }
        if ("M".equals(fields.get(6759))) {
            jfix.ModelResponse reply = new jfix.ModelResponse(new FixMessage(fields));
            SwingUtilities.invokeLater(() -> ClientContext.getInstance().getToggles().getModelManager().handleModelResponse(reply));
            return;
        }
        if (jfix.XmlQueryReply.accepts(fields)) {
            ClientContext.getInstance().getXmlQueries().onQueryResponse(new jfix.XmlQueryReply(fields));
            return;
        }
        ContractLookup lookup = ClientContext.getInstance().contractLookup();
        if (lookup.accepts(fields)) {
            SwingUtilities.invokeLater(() -> lookup.read(fields));
            return;
        }
        // Read once into a local, since subscribeAccount may replace the field while this runs.
        AccountUpdateReader reader = accountUpdates;
        if (reader != null && reader.accepts(fields)) {
            SwingUtilities.invokeLater(() -> reader.read(fields));
            return;
        }
        MarketData ticks = MarketDataReader.target(fields);
        if (ticks != null) {
            // Market data and depth levels are read on the calling thread, not handed to the event
            // thread.
            MarketDataReader.read(fields, ticks);
            return;
        }
        DepthFeed depth = DepthFeed.forRequest(fields.get(6529));
        if (depth != null) {
            depth.read(fields);
            return;
        }
        String text = fields.get(58);
        if (text != null) {
            SwingUtilities.invokeLater(new MessageRunnable(this, text));
        }
    }

    /** An execution report (35=8) goes to the session's orders, which tell the trades table of a fill. */
    public void onExecutionReport(Map<Integer, String> fields) {
        ClientContext.getInstance().getOrderMonitor().onExecutionReport(fields);
    }

    /** A reply of the historical data server (35=W): its XML goes to the query's processor. */
    public void onXmlMessage(String xml) {
        if (xml != null) {
            ClientContext.getInstance().getResponseProcessor().processMessage(xml);
        }
    }

    /**
     * A reply of the fundamentals server (35=W): its XML names the request, the report follows it, gzipped,
     * in base64; both go to the session's fundamentals service.
     */
    public void onXmlMessage(String xml, String data) {
        // Base64 decoding throws on malformed data and on null data.
        ClientContext.getInstance().getFundamentalsService().onMessage(xml, java.util.Base64.getDecoder().decode(data));
    }

    public void onReject(RejectMessage reject) {
        ClientContext.getInstance().getOrderMonitor().onReject(reject);
        // The order monitor hears of the reject before the error dialog is queued.
        SwingUtilities.invokeLater(new FlaggedMessageRunnable(this, reject.getText(), true));
    }

    /** Before the main window exists a server message goes to the login window's status text. */
    static void handleMessage(MessageDispatcher owner, String message) {
        if (message == null) {
            return;
        }
        // Before onLogon sets mainWindow, messages go to the login window instead of a dialog.
        if (owner.hasWindow()) {
            owner.showMessage(message, false);
        } else {
            owner.node.getOwner().showMessage(message);
        }
    }

    /** Shows a server message over the main window; flag marks it as an error. */
    void showMessage(String message, boolean error) {
        Log.log((error ? "Error: " : "") + message);
        // The dialog is modal and must be shown on the event thread, as the runnables that call it
        // are.
        JOptionPane.showMessageDialog(mainWindow, message, "", error ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
    }
}
