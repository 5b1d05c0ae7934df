package ixnorel;

/**
 * One connected API client as its requests see it: who it is, the protocol version it speaks, and
 * where log lines and errors for its requests go.
 */
public interface ApiContext {
    /** the id the client gave in its handshake */
    int getClientId();

    /** the protocol version the client gave in its handshake */
    int getClientVersion();

    /** the client's own logging level */
    jclient.LogSettings getLogSettings();

    /** the account whose updates the client receives, or null */
    String getAccount();

    /** sends the client the account's values and keeps it as the client's account */
    void subscribeAccount(String account, MessageHandler request) throws java.io.IOException;

    /**
     * The counterpart of subscribeAccount.
     */
    void unsubscribeAccount();

    /** logs the text for this client when the level is within the client's logging level */
    void log(String text, int level);

    /** sends the client an error for the request or ticker id */
    void sendError(int id, CodeMsgPair error);

    /** the prefix of the client's scan ids */
    String getPrefix();

    /** the client's API scanner subscriptions by request id */
    java.util.Map<Integer, ApiScanSession> getScanSessions();

    /**
     * Registers the scanner session under the client's request id; unregister removes it again.
     */
    void register(int requestId, ApiScanSession session);

    void unregister(ApiScanSession session);

    /** whether a scanner subscription of the request id runs */
    boolean isRequestActive(int requestId);

    /** sends the client the scanner's parameters */
    void applyParameters(scanner.ScanParameterResponse parameters);

    /** sends the client the session's scan results */
    void reportUpdate(ApiScanSession session);

    /** the reason given to the client's sessions when the program shuts them down */
    static String defaultReason() {
        // A fixed text, the same for every client and session.
        return "API scanner subscription ended: the program is shutting down.";
    }
    /** the historical data downloads running for all clients */
    OpenRequests historicalRequests = new OpenRequests();

    /** whether a request of the id is registered */
    default boolean hasRequest(int id) {
        // By default only ticker requests are consulted: hasRequest(id) is hasTicker(id).
        return hasTicker(id);
    }

    /**
     * sends the client the bars of its historical data request: each bar's time, open, high, low,
     * close, volume, average price and trade count, then the period they cover
     */
    void sendHistoricalData(int requestId, String start, String end, java.util.List<String[]> bars);

    /** registers the client's contract request under its id; false when the id is taken */
    boolean registerRequest(int id, String contractKey, MessageHandler request);

    /** the market data request of the id leaves the registered ones */
    void removeMktDataRequest(int id);

    /**
     * The depth counterpart of removeMktDataRequest, for the id of a market depth request.
     */
    void removeMktDepthRequest(int id);

    /** the option chain request of the id leaves the registered ones; its chain, null when none was registered */
    OptionChain removeOptionChainRequest(int id);

    /**
     * Stops the chain, as returned by removeOptionChainRequest.
     */
    void cancelOptionChain(OptionChain chain);

    /** 1: the request's dates come as "yyyyMMdd-HH:mm:ss" in UTC or "yyyyMMdd HH:mm:ss ZONE", the binary form this server reads */
    default int dateFormatMode() {
        // Fixed at 1 for every client unless an implementation overrides it.
        return 1;
    }

    /** sends the client one of the session's fills under the request id */
    void sendExecution(int requestId, talrenex.ExecReportElement fill) throws java.io.IOException;

    /** tells the client the fills of the request id are all sent */
    void sendExecutionsEnd(int requestId) throws java.io.IOException;

    /** whether the client's socket is closed: what arrives for its requests is dropped */
    boolean isClosed();

    /** the session the client's requests run in */
    default jclient.ClientContext getSession() {
        // By default every client shares the program's one session.
        return jclient.ClientContext.getInstance();
    }

    /** keeps the client's live bars of the request id; live bars kept under it before stop */
    void register(int requestId, RealTimeBarSubscription subscription);
    /** the client's live bars of the request id stop and leave the kept ones */
    void endRequest(int requestId);
    /** sends the client a five-second bar of its live bars request: its start in seconds, prices, volume, average price and trade count */
    void sendRealTimeBar(int requestId, String time, String open, String high, String low, String close, String volume, String wap, int count);

    /** the client's live bars of the request id, or null */
    MarketDataRequester getMarketDataRequester(int id);

    /** sends the client a row change (operation 0 insert, 1 update, 2 delete) of a side (0 ask, 1 bid) of its depth under the ticker id */
    void sendMarketDepth(int tickerId, int level, int operation, int side, double price, int size, jclient.MarketDepth book);

    /** the same, for a book whose levels name their market maker */
    void sendMarketDepthL2(int tickerId, int level, String marketMaker, int operation, int side, double price, int size, jclient.MarketDepth book);

    /** whether a market depth request of the id is registered */
    boolean hasMarketDepth(int id);

    /** registers the market depth request of the id with the rows a side it wants */
    void addMarketDepth(int id, int rows);

    /** starts sending the client the depth under the id of its registered request */
    void startMktDepth(int id, jclient.MarketDepth depth);

    /** sends the client one contract that answers its contract details request, with its liquid hours when given */
    void sendContractData(int requestId, jclient.Instrument2 contract, feature.liquidhours.ScheduleSource hours);

    /** the same for a bond, which goes without hours */
    void sendBondContractData(int requestId, jclient.Instrument2 contract);

    /** tells the client the contracts of the request id are all sent */
    void sendContractDataEnd(int requestId);

    /** sends the client an option model value: the model, the tick type of the option's price it was worked out at and the value */
    void sendModelValue(int requestId, double value, int model, int tickType);

    /** the same as sendError */
    default void sendMessage(int id, CodeMsgPair error) {
        // Only a second name for sendError: a message is sent exactly as an error is.
        sendError(id, error);
    }

    /** tells the client of an order that is now its own */
    void sendOpenOrder(jclient.Cell order);

    /** sends the client the order's status: its state and the quantities filled and remaining */
    void sendOrderStatus(jclient.Cell order);

    /** sends the client the exchanges an algorithm may route the contract's orders to, under the request id */
    void sendAlgoExchanges(int requestId, jclient.Instrument2 contract, norrivio.algo.AlgoExchanges exchanges);

    /** sends the client what was worked out for an option under the ticker id: its volatility, delta, price at the underlying's price, gamma and vega */
    void sendOptionComputation(int tickerId, double impliedVol, double delta, double optionPrice, double underlyingPrice, double gamma, double vega);

    /** whether the client asked for frozen market data: the last data of a market that is closed */
    boolean isFrozenDataEnabled();

    /**
     * Only sets the flag. startFrozenData and stopFrozenData are what tell the live requests.
     */
    void setFrozenDataEnabled(boolean enabled);

    /** the client's market data turns frozen: each of its live requests is told so */
    void startFrozenData();

    /** the client's market data turns regular again: each of its live requests is told so */
    void stopFrozenData();

    /** tells the client the type of the market data its ticker id now gets */
    void sendMarketDataType(int tickerId, EServer.MktDataType type);

    /** whether the client's market data is to be frozen: its new top subscriptions wait for frozen data */
    default boolean isFrozenDataRequested() {
        // By default, asking for frozen data and having it enabled are the same flag.
        return isFrozenDataEnabled();
    }

    /** the id the client observes records under: its client id */
    default int getObserverId() {
        // Records are observed per client id, so two clients with the same id share an observer
        // id.
        return getClientId();
    }

    /** tells the client the snapshot of the ticker id is all sent */
    void sendSnapshotEnd(int tickerId);

    /** whether a request of the ticker id is registered */
    boolean hasTicker(int tickerId);

    /** the request of the ticker id leaves the registered ones */
    void releaseTicker(int tickerId);

    /** the combo's market data runs for the request under the ticker id */
    void subscribeCombo(int tickerId, jclient.MarketData data, ContractRequest request);

    /** what is told when the market of the ticker id is shown; null when none is subscribed */
    feature.market.MarketListener lookupMarket(int tickerId);

    /** the client is gone: what arrives for its requests is dropped */
    default boolean isShutdown() {
        // By default, shut down means closed, and in both cases what arrives is dropped.
        return isClosed();
    }

    /** a top market data subscription of the ticker id, kept until it is removed; apiRequest: a snapshot */
    TopDataSubscription subscribe(int tickerId, boolean apiRequest);

    /** the pace of the client's snapshot requests; null for none */
    RequestQueues getRequestQueues();

    /** whether a top market data subscription of the ticker id is kept */
    boolean isSubscribed(int tickerId);

    /** the subscription leaves the kept ones */
    void removeSubscription(TopDataSubscription subscription);

    /** the client's snapshot requests waiting for their data */
    TimedQueue getTimedQueue();

    /** sends the client the top record's prices and sizes that changed (for a snapshot, those not sent yet) under the ticker id */
    void sendRecord(TopDataSubscription subscription, int tickerId, jclient.TopRecord record, java.util.Set genericTicks);

    /** sends the client the top record's prices and sizes a snapshot has not sent yet */
    void sendSnapshot(TopDataSubscription subscription, int tickerId, jclient.TopRecord record);

    /** sends the client a query's result about the instrument under the ticker id */
    void sendResult(int tickerId, jclient.Instrument2 instrument, jclient.ResultEvent result, java.util.Set genericTicks);

    /** sends the client the model's top under the ticker id: the model's value at the last price and the top it was worked out on */
    void sendTop(int tickerId, double lastPrice, double bid, double lastSize, double low, double ask, double bidSize, double askSize, double last);
}
