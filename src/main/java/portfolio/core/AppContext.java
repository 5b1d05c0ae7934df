/*
 * Holds one process-wide instance that owns five long-lived objects and the per-session connection
 * state. The constructor registers a RiskFeedAdapter with Directory and builds the portfolio,
 * order, market, var-state and quote objects plus the usage reporter. connect fills the session
 * fields, and disconnect tears them down and disposes those five objects. connect and disconnect
 * are synchronized on the instance, so they and isConnected see a consistent client field.
 */
package portfolio.core;

import ia.dependency.MarketDependency;
import ia.dependency.OrderDependency;
import ia.dependency.PortfolioDependency;
import ia.dependency.QuoteDependency;
import ia.riskfeed.RiskFeedAdapter;
import ia.riskfeed.RiskFeedService;
import ia.var.SessionData;
import ia.var.VarState;

import jclient.ClientContext;

import jutils.Log;

import optionmodel.OptionModelSettings;

import riskenv.Directory;

import var.MainWindow;

public class AppContext {

    /**
     * Created eagerly when the class loads, so the Directory registration in the constructor runs
     * on first use of AppContext.
     */
    private static final AppContext INSTANCE = new AppContext();

    private final PortfolioDependency portfolioDependency;

    private final OrderDependency orderDependency;

    private final MarketDependency marketDependency;

    private final VarState varState;

    private final QuoteDependency quoteDependency;

    /**
     * client, connection and sessionData are set only by connect when RuntimeFlags.BYPASS is
     * false, while userSession is set by every connect call that does not return early; disconnect
     * resets all four to null, so these getters can return null.
     */
    private ClientContext client = null;
    private Connection connection = null;
    private SessionData sessionData = null;
    private UserSession userSession = null;
    private final FeatureStatReporter featureStats;


    public PortfolioDependency getPortfolioDependency() {
        return portfolioDependency;
    }

    public OrderDependency getOrderDependency() {
        return orderDependency;
    }

    public MarketDependency getMarketDependency() {
        return marketDependency;
    }
    
    public ClientContext getClient() {
        return client;
    }

    public Connection getConnection() {
        return connection;
    }

    public SessionData getSessionData() {
        return sessionData;
    }

    public UserSession getUserSession() {
        return userSession;
    }

    public VarState getVarState() {
        return varState;
    }

    public QuoteDependency getQuoteDependency() {
        return quoteDependency;
    }

    public FeatureStatReporter getFeatureStats() {
        return featureStats;
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way in; the adapter is registered with Directory before
     * any dependency object is built.
     */
    private AppContext() {
        Directory.getInstance().setIaAdapter(new RiskFeedAdapter());

        portfolioDependency = new PortfolioDependency();
        orderDependency = new OrderDependency();
        marketDependency = new MarketDependency();
        varState = new VarState();
        quoteDependency = new QuoteDependency();
        featureStats = new FeatureStatReporter();
    }

    /**
     * Connection state is defined only by client being non-null; connection and sessionData are
     * set alongside it in connect.
     */
    public synchronized boolean isConnected() {
        return client != null;
    }

    /**
     * A second call while connected returns early and keeps the first client. When BYPASS is set,
     * the check and the connection setup are skipped and only a new UserSession is made, so client
     * stays null and isConnected stays false.
     */
    public synchronized void connect(final ClientContext c) {
        if (!RuntimeFlags.BYPASS) {
            if (isConnected()) {
                return;
            }

            client = c;

            connection = new Connection(c);

            // SessionData is built from the Connection, so the connection must exist first.
            sessionData = new SessionData(connection);
        }

        // Reached on every path that does not return early, including bypass mode, so each such
        // call replaces any earlier UserSession.
        userSession = new UserSession();
    }

    public synchronized void disconnect() {
        if (!RuntimeFlags.BYPASS) {
            if (!isConnected()) {
                return;
            }
        }

        // Teardown order is: interrupt the connection, close the user session, stop
        // RiskFeedService, close the main window, then dispose the dependencies. An exception at
        // any step is logged and skips the remaining steps, but finally still nulls the session
        // fields so isConnected reports false afterwards.
        try {
            if (!RuntimeFlags.BYPASS) {
                if (connection != null) {
                    connection.interrupt();
                }

                if (userSession != null) {
                    userSession.close();
                }

                RiskFeedService.getInstance().stop();

                MainWindow.getInstance().close();
            }

            // Runs in bypass mode as well, so the dependencies are disposed even when connect set
            // no client.
            disposeDependencies();
        } catch (Exception e) {
            Log.error(e);
        } finally {
            connection = null;
            userSession = null;
            sessionData = null;
            client = null;
        }
    }

    public MainWindow getMainWindow() {
        return MainWindow.getInstance();
    }

    public Settings getSettings() {
        return Settings.getInstance();
    }

    public Theme getTheme() {
        return Theme.getInstance();
    }

    public OptionModelSettings getOptions() {
        return OptionModelSettings.getInstance();
    }

    /**
     * With BYPASS clear, a disconnected context counts as unset without consulting Settings;
     * otherwise the answer depends only on whether Settings holds an account.
     */
    public boolean isAccountUnset() {
        if (!RuntimeFlags.BYPASS) {
            if (!isConnected()) {
                return true;
            }
        }
        return getSettings().getAccount() == null;
    }

    /**
     * The fields are final and never rebuilt, so the getters return these same disposed instances
     * afterwards.
     */
    private void disposeDependencies() {
        portfolioDependency.dispose();
        orderDependency.dispose();
        marketDependency.dispose();
        varState.dispose();
        quoteDependency.dispose();
    }
}
