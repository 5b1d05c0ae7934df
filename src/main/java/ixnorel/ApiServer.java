package ixnorel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * The API server for client programs: listens on the API port and keeps the connected clients and
 * the request handlers by message id.
 */
public class ApiServer {
    /**
     * Copy-on-write, so stop() can walk the list while each closing client removes itself from it.
     * The walk sees the clients present when it began.
     */
    private final List<ClientConnection> clients = new CopyOnWriteArrayList<>();
    /**
     * Every client's thread reads this in handlerFor while register may still be called, so it is
     * a concurrent map.
     */
    private final Map<Integer, Function<ApiContext, MessageHandler>> handlers = new ConcurrentHashMap<>();
    private SocketListener listener;

    /*
     * The message ids of the requests this server handles. The client code names no request ids
     * (only the response types of ResponseMsgType), so these are chosen.
     */
    static final int ACCOUNT_DATA = 1;
    static final int LOG_LEVEL = 2;
    static final int SCANNER_SUBSCRIPTION = 3;
    static final int CANCEL_SCANNER_SUBSCRIPTION = 4;
    static final int SCANNER_PARAMETERS = 5;
    static final int EXECUTIONS = 6;
    static final int REAL_TIME_BARS = 7;
    static final int MARKET_DEPTH = 8;
    static final int EXERCISE_OPTIONS = 9;
    static final int CONTRACT_DETAILS = 10;
    static final int CALCULATE_IMPLIED_VOLATILITY = 11;
    static final int CALCULATE_OPTION_PRICE = 12;
    static final int MARKET_DATA_TYPE = 13;
    static final int HISTORICAL_DATA = 14;
    static final int ALGO_EXCHANGES = 15;
    static final int OPTION_MODEL_VALUE = 16;
    static final int TOP_MARKET_DATA = 17;
    static final int ALGO_ORDER = 18;

    /** registers the request classes, each made anew for every request of its id */
    public ApiServer() {
        // Each id maps to one factory, and registering an id again replaces the earlier factory,
        // so the ids here must differ.
        register(ACCOUNT_DATA, AccountRequest::new);
        register(LOG_LEVEL, LogLevelRequest::new);
        register(SCANNER_SUBSCRIPTION, ScannerRequest::new);
        register(CANCEL_SCANNER_SUBSCRIPTION, ScanCancelRequest::new);
        register(SCANNER_PARAMETERS, ScannerParametersRequest::new);
        register(EXECUTIONS, TradeReportRequest::new);
        register(REAL_TIME_BARS, RealTimeBarsRequest::new);
        register(MARKET_DEPTH, MarketDepthRequest::new);
        register(EXERCISE_OPTIONS, ExerciseOption::new);
        register(CONTRACT_DETAILS, ContractDetailsRequest::new);
        register(CALCULATE_IMPLIED_VOLATILITY, ImpliedVolatilityRequest::new);
        register(CALCULATE_OPTION_PRICE, OptionPriceRequest::new);
        register(MARKET_DATA_TYPE, MarketDataTypeRequest::new);
        register(HISTORICAL_DATA, HistoricalRequest::new);
        register(ALGO_EXCHANGES, AlgoExchangesRequest::new);
        register(OPTION_MODEL_VALUE, OptionModelValueRequest::new);
        register(TOP_MARKET_DATA, TopMarketDataRequest::new);
        register(ALGO_ORDER, AlgoOrderContext::new);
    }

    /** starts listening; a second call does nothing */
    public synchronized void start() {
        if (listener == null) {
            listener = new SocketListener(this);
            listener.startThread();
        }
    }

    /** stops listening and closes every client */
    public synchronized void stop() {
        // The listener stops before the clients close. It is cleared so that a later start() opens
        // a new one.
        if (listener != null) {
            listener.stop();
            listener = null;
        }
        for (ClientConnection client : clients) {
            client.close();
        }
    }

    /** the port listened on, 0 until the listener has opened it */
    public synchronized int getPort() {
        return listener == null ? 0 : listener.getPort();
    }

    public int getClientCount() {
        return clients.size();
    }

    /** the handler factory for requests of the message id */
    public void register(int messageId, Function<ApiContext, MessageHandler> factory) {
        handlers.put(messageId, factory);
    }

    /** a new handler for a request of the message id, or null for an id nobody handles */
    MessageHandler handlerFor(int messageId, ApiContext client) {
        // A fresh handler is made per request, so a handler may keep state for its own request
        // alone. An id with no factory gives null.
        Function<ApiContext, MessageHandler> factory = handlers.get(messageId);
        return factory == null ? null : factory.apply(client);
    }

    /** the connected clients */
    List<ClientConnection> clients() {
        // This is the live list, not a copy. Iterating it gives the copy-on-write snapshot.
        return clients;
    }

    void add(ClientConnection client) {
        clients.add(client);
    }

    void remove(ClientConnection client) {
        clients.remove(client);
    }
}
