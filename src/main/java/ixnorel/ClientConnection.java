package ixnorel;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

import jalrotor.AccountValue;

import jclient.LogSettings;

import jutils.Log;

import obtator.jutils.NamedThread;

import trader.cm.AccountCache;
import trader.cm.AccountValueStore;

/**
 * One API client on its socket. Fields go both ways as text ended by a zero byte. The client opens
 * with its protocol version, is answered with the server version and the connection time, then
 * sends its client id; after that each request is its message id followed by the fields its
 * handler reads.
 */
class ClientConnection implements ApiContext, Runnable {
    /** the protocol version this server speaks: the highest client version the requests check for */
    static final int SERVER_VERSION = 49;
    /** the response message type of an error (ResponseMsgType ERR_MSG) */
    private static final int ERR_MSG = 4;
    private static final int ERR_MSG_VERSION = 2;
    /** the response message type of an account value (ResponseMsgType ACCT_VALUE) */
    private static final int ACCT_VALUE = 6;
    private static final int ACCT_VALUE_VERSION = 2;

    private final ApiServer server;
    private final Socket socket;
    private final InputReader reader;
    private final OutputStream out;
    private int clientVersion;
    private int clientId = -1;
    private String account;
    private PortfolioSubscription portfolio;
    /** the response message type of a position (ResponseMsgType PORTFOLIO_VALUE) */
    private static final int PORTFOLIO_VALUE = 7;
    private static final int PORTFOLIO_VALUE_VERSION = 1;
    private final LogSettings logSettings = new LogSettings();

    ClientConnection(ApiServer server, Socket socket) throws IOException {
        this.server = server;
        this.socket = socket;
        reader = new InputReader(socket.getInputStream());
        out = socket.getOutputStream();
        // Instance field initializers, including the maps and queue declared further down, have
        // all run before the constructor body. The thread started here therefore finds them set,
        // so this start must stay the last step.
        new NamedThread(this, "ApiClient " + socket.getInetAddress().getHostAddress()).start();
    }

    public void run() {
        try {
            // The handshake order is fixed: client version, then the server's reply, then the
            // client id. A field that is not a number throws NumberFormatException, which is
            // logged below and closes the connection.
            clientVersion = Integer.parseInt(readField(reader).trim());
            // The reply is the server version, then the connection time as "yyyyMMdd HH:mm:ss zzz"
            // in the default time zone.
            send(SERVER_VERSION, new SimpleDateFormat("yyyyMMdd HH:mm:ss zzz").format(new Date()));
            clientId = Integer.parseInt(readField(reader).trim());
            // The client is added only once the handshake is through, so getClientCount counts
            // only clients that have sent their id.
            server.add(this);
            log("Client connected, version " + clientVersion, 1);
            // close() from another thread ends this loop, because the pending read then fails on
            // the closed socket.
            while (!socket.isClosed()) {
                int messageId = Integer.parseInt(readField(reader).trim());
                MessageHandler handler = server.handlerFor(messageId, this);
                if (handler == null) {
                    // The fields of an unknown request cannot be skipped, so the client is dropped.
                    sendError(-1, CodeMsgPair.ofMessage(0, "Unknown message id " + messageId));
                    break;
                }
                // The handler must read exactly its request's fields, since the next field read is
                // taken as the next message id.
                handler.handle(reader);
            }
        } catch (EOFException e) {
            log("Client disconnected", 1);
        } catch (Exception e) {
            // A read that fails because close() already shut the socket is expected and is not
            // logged.
            if (!socket.isClosed()) {
                Log.logError("API client " + clientId, e);
            }
        } finally {
            // close() may run twice, from ApiServer.stop and again here, so each of its steps must
            // bear a second call.
            close();
        }
    }

    /** reads one field: the characters up to the next zero byte */
    static String readField(InputReader in) throws IOException {
        StringBuilder field = new StringBuilder();
        // A negative value means the stream ended before the zero byte, and the partial field is
        // dropped. Each non-negative value becomes one char.
        for (int ch = in.readChar(); ch != 0; ch = in.readChar()) {
            if (ch < 0) {
                throw new EOFException();
            }
            field.append((char) ch);
        }
        return field.toString();
    }

    /** sends the fields as one message */
    synchronized void send(Object... fields) throws IOException {
        ByteArrayOutputStream message = new ByteArrayOutputStream();
        for (Object field : fields) {
            // String.valueOf turns null into the text "null", which is why callers pass "" for
            // absent values. Example: fields (4, 2, -1) go out as "4", 0, "2", 0, "-1", 0.
            message.write(String.valueOf(field).getBytes(StandardCharsets.UTF_8));
            message.write(0);
        }
        out.write(message.toByteArray());
        out.flush();
    }

    /** sends a position of the account: contract id, symbol, type, currency, amount, market value, account */
    void sendPortfolioValue(portfolio.core.PortfolioPosition position, String code) {
        jclient.Instrument2 contract = position.getContract();
        try {
            send(PORTFOLIO_VALUE, PORTFOLIO_VALUE_VERSION, position.getConid(), contract.getSymbol(), contract.getSecType(),
                    contract.getCurrency(), position.getPosition(), position.valueIn(null), code == null ? "" : code);
        } catch (IOException e) {
            Log.logError("Position not sent to API client " + clientId, e);
        }
    }

    void close() {
        // The client leaves the server's list first, so stop() and the client count no longer see
        // it while its subscriptions end.
        server.remove(this);
        unsubscribeAccount();
        // The keys are copied first because endRequest and removeMarketDepth remove from these
        // same maps.
        new java.util.ArrayList<>(barRequesters.keySet()).forEach(this::endRequest);
        new java.util.ArrayList<>(depthRows.keySet()).forEach(this::removeMarketDepth);
        new java.util.ArrayList<>(topSubscriptions.values()).forEach(TopDataSubscription::cancel);
        timedQueue.stop();
        try {
            socket.close();
        } catch (IOException e) {
            Log.warn(e);
        }
    }

    public int getClientId() {
        return clientId;
    }

    public int getClientVersion() {
        return clientVersion;
    }

    public String getAccount() {
        return account;
    }

    public void subscribeAccount(String code, MessageHandler request) throws IOException {
        // The account is set before the listener is added, so onPositions already filters on the
        // new code. Any earlier portfolio subscription is stopped first.
        account = code;
        if (portfolio != null) {
            portfolio.stop();
        }
        portfolio = new PortfolioSubscription(this, code);
        AccountCache.INSTANCE.addListener(valueUpdates);
        AccountValueStore values = AccountCache.INSTANCE.accountValuesFor(code);
        if (values != null) {
            // The values the cache already holds are sent once here. Later changes arrive through
            // valueUpdates.
            for (Object each : values.all()) {
                AccountValue value = (AccountValue) each;
                send(ACCT_VALUE, ACCT_VALUE_VERSION, value.key(), value.value(), value.currency(), code);
            }
        }
    }

    /** sends the subscribed account's values as they change */
    private final jalrotor.AccountListener valueUpdates = new jalrotor.NoOpAccountListener() {
        @Override
        public void onPositions(jalrotor.AccountTagValue[] values) {
            // The account is read once, so an unsubscribe that nulls it during the loop cannot
            // change the filter halfway. With no account, nothing is sent.
            String code = account;
            for (jalrotor.AccountTagValue each : values) {
                // Only AccountValue entries of the subscribed account go out; other tag values and
                // other accounts are skipped.
                if (code != null && each instanceof AccountValue && code.equals(((AccountValue) each).spec().account())) {
                    AccountValue value = (AccountValue) each;
                    try {
                        send(ACCT_VALUE, ACCT_VALUE_VERSION, value.key(), value.value(), value.currency(), code);
                    } catch (IOException e) {
                        Log.logError("Account value not sent to API client " + clientId, e);
                    }
                }
            }
        }
    };

    public void unsubscribeAccount() {
        // The listener is removed before the account is cleared.
        AccountCache.INSTANCE.removeListener(valueUpdates);
        account = null;
        if (portfolio != null) {
            portfolio.stop();
            portfolio = null;
        }
    }

    public LogSettings getLogSettings() {
        return logSettings;
    }

    public void log(String text, int level) {
        // Lower levels are more important, and a message goes out when its level is at most the
        // setting. With the setting at 1, the connect message logs but request messages at 5 do
        // not.
        if (level <= logSettings.getLevel()) {
            Log.info("API client " + clientId + ": " + text);
        }
    }

    public void sendError(int id, CodeMsgPair error) {
        try {
            send(ERR_MSG, ERR_MSG_VERSION, id, error.getCode(), error.getDisplayMsg());
        } catch (IOException e) {
            Log.logError("Error not sent to API client " + clientId, e);
        }
    }

    /** the message of the scanner's parameters (19 in the program's response types) and of a scan's results (20, the code it leaves free between them) */
    private static final int SCANNER_PARAMETERS = 19;
    private static final int SCANNER_DATA = 20;
    private static final int SCANNER_DATA_VERSION = 1;

    private final java.util.Map<Integer, ApiScanSession> scanSessions = new java.util.concurrent.ConcurrentHashMap<>();

    public String getPrefix() {
        return String.valueOf(clientId);
    }

    public java.util.Map<Integer, ApiScanSession> getScanSessions() {
        return scanSessions;
    }

    public void register(int requestId, ApiScanSession session) {
        scanSessions.put(requestId, session);
    }

    public void unregister(ApiScanSession session) {
        // This removes one entry holding the session, whatever its request id.
        scanSessions.values().remove(session);
    }

    public boolean isRequestActive(int requestId) {
        return scanSessions.containsKey(requestId);
    }

    public void applyParameters(scanner.ScanParameterResponse parameters) {
        try {
            send(SCANNER_PARAMETERS, 1, jclient.ClientContext.getInstance().getScannerManager().getParametersText());
        } catch (IOException e) {
            Log.logError("Scanner parameters not sent to API client " + clientId, e);
        }
    }

    /** sends the results: the request id, their count and each: rank, contract id, symbol, type, exchange, currency, distance, benchmark, projection, legs */
    public void reportUpdate(ApiScanSession session) {
        java.util.List<Object> fields = new java.util.ArrayList<>();
        fields.add(SCANNER_DATA);
        fields.add(SCANNER_DATA_VERSION);
        fields.add(session.getContextId());
        int count = session.getContractCount();
        fields.add(count);
        for (int i = 0; i < count; i++) {
            // This assumes the contract list holds at least count entries, and each entry is cast
            // to scanner.ContractRequest.
            scanner.ContractRequest entry = (scanner.ContractRequest) session.getContracts().asList().get(i);
            scanner.Contract scanned = entry.getScanContract();
            jclient.Instrument2 contract = entry.getContract();
            fields.add(scanned.getRank());
            fields.add(contract.getConid());
            fields.add(contract.getSymbol());
            fields.add(contract.getSecType());
            fields.add(contract.getExchange());
            fields.add(contract.getCurrency());
            // Absent values go as "" rather than the "null" that send would write.
            fields.add(scanned.getDistance() != null ? scanned.getDistance() : "");
            fields.add(scanned.getBenchmark() != null ? scanned.getBenchmark() : "");
            fields.add(scanned.getProjection() != null ? scanned.getProjection() : "");
            fields.add(scanned.getLegs() != null ? scanned.getLegs() : "");
        }
        try {
            send(fields.toArray());
        } catch (IOException e) {
            Log.logError("Scanner data not sent to API client " + clientId, e);
        }
    }

    // --- the client's contract requests (ContractRequest), by request id
    private final java.util.Map<Integer, MessageHandler> contractRequests = new java.util.concurrent.ConcurrentHashMap<>();

    public boolean registerRequest(int id, String contractKey, MessageHandler request) {
        log("request " + id + " of " + contractKey, 5);
        // A request id already in use is refused, and the first request stays registered.
        if (contractRequests.putIfAbsent(id, request) != null) {
            return false;
        }
        TopDataSubscription top = topSubscriptions.get(id);
        // Only a top data request whose key is all digits is wired here, the key being a contract
        // id: "12345" starts market data for contract 12345. The key "combo" never matches. A
        // digit string beyond int range still throws NumberFormatException.
        if (top != null && request instanceof TopMarketDataRequest && contractKey.matches("\\d+")) {
            // the contract is resolved: its top record is observed and its market data started
            jclient.Instrument2 instrument = jclient.Instrument2.forConid(Integer.parseInt(contractKey));
            top.attach(instrument.getObservable(), ListenerFactory.DIRECT);
            instrument.getMarketData().start(top, 0);
        }
        return true;
    }

    public boolean hasTicker(int tickerId) {
        return contractRequests.containsKey(tickerId);
    }

    public void releaseTicker(int tickerId) {
        // Both maps are cleared, so a combo's ticker id leaves the combo markets as well.
        contractRequests.remove(tickerId);
        comboMarkets.remove(tickerId);
    }

    // --- the combos whose market data runs for the client, by ticker id
    private final java.util.Map<Integer, feature.market.MarketListener> comboMarkets = new java.util.concurrent.ConcurrentHashMap<>();

    public void subscribeCombo(int tickerId, jclient.MarketData data, ContractRequest request) {
        registerRequest(tickerId, "combo", request);
        data.setActive(true, jccp.MarketDataType.TOP);
        // When called, this entry tells the client that its data is of the regular type.
        comboMarkets.put(tickerId, () -> sendMarketDataType(tickerId, EServer.MktDataType.REGULAR));
    }

    public feature.market.MarketListener lookupMarket(int tickerId) {
        return comboMarkets.get(tickerId);
    }

    public void removeMktDataRequest(int id) {
        removeRequest(id, MktDataRequest.class);
    }

    public void removeMktDepthRequest(int id) {
        removeRequest(id, MktDepthRequest.class);
        removeMarketDepth(id);
    }

    public OptionChain removeOptionChainRequest(int id) {
        MessageHandler request = removeRequest(id, OptionChainRequest.class);
        return request == null ? null : ((OptionChainRequest) request).getChain();
    }

    public void cancelOptionChain(OptionChain chain) {
        chain.cancel();
    }

    /** the request of the id leaves the registered ones when it is of the kind */
    private MessageHandler removeRequest(int id, Class kind) {
        MessageHandler request = contractRequests.get(id);
        // The two-argument remove succeeds only while the id still maps to this request, so a
        // request put in its place meanwhile stays. A request of another kind is left in place and
        // null is returned.
        return request != null && kind.isInstance(request) && contractRequests.remove(id, request) ? request : null;
    }

    /*
     * A fill (11, the program's EXECUTION_DATA): request id, order id, contract id, symbol, type, exchange,
     * currency, execution id, time, account, side (BOT or SLD), shares, price. The end of them has no code
     * in the program's response types; 55 is chosen.
     */
    private static final int EXECUTION_DATA = 11;
    private static final int EXECUTION_DATA_VERSION = 1;
    private static final int EXECUTION_DATA_END = 55;

    public void sendExecution(int requestId, talrenex.ExecReportElement fill) throws IOException {
        jclient.Cell order = fill.getOrder();
        jclient.Instrument2 contract = order.getInstrument();
        // Side '2' goes out as SLD and anything else as BOT. The time has two spaces between date
        // and time and uses the default time zone.
        send(EXECUTION_DATA, EXECUTION_DATA_VERSION, requestId, order.getOrderIndex(), fill.getConId(), contract.getSymbol(),
                contract.getSecType(), fill.getExchange(), fill.getCurrency(), fill.getId(),
                new java.text.SimpleDateFormat("yyyyMMdd  HH:mm:ss").format(new java.util.Date(fill.getTime())), talrenex.ExecutionService.accountOf(fill),
                fill.getSide() == '2' ? "SLD" : "BOT", fill.getQuantity(), fill.getPrice());
    }

    public void sendExecutionsEnd(int requestId) throws IOException {
        send(EXECUTION_DATA_END, 1, requestId);
    }

    public boolean isClosed() {
        return socket.isClosed();
    }

    // --- the client's live bars (RealTimeBarsRequest), by request id; they stop when the client goes away
    private final java.util.Map<Integer, RealTimeBarSubscription> barRequesters = new java.util.concurrent.ConcurrentHashMap<>();

    public void register(int requestId, RealTimeBarSubscription subscription) {
        // A subscription replaced under the same request id is resumed. Putting the same one again
        // changes nothing.
        RealTimeBarSubscription replaced = barRequesters.put(requestId, subscription);
        if (replaced != null && replaced != subscription) {
            replaced.resume();
        }
    }

    public void endRequest(int requestId) {
        RealTimeBarSubscription ended = barRequesters.remove(requestId);
        if (ended != null) {
            ended.resume();
        }
    }

    /*
     * A bar: request id, its start in seconds, open, high, low, close, volume, average price, count.
     * The program's response types give it no code; 50 is chosen.
     */
    static final int REAL_TIME_BARS = 50;
    private static final int REAL_TIME_BARS_VERSION = 3;

    public void sendRealTimeBar(int requestId, String time, String open, String high, String low, String close, String volume, String wap, int count) {
        // Bars arriving after the client has gone are dropped without an error.
        if (isClosed()) {
            return;
        }
        try {
            send(REAL_TIME_BARS, REAL_TIME_BARS_VERSION, requestId, time, open, high, low, close, volume, wap, count);
        } catch (IOException e) {
            jutils.Log.logError("Bar not sent to API client " + getClientId(), e);
        }
    }

    public MarketDataRequester getMarketDataRequester(int id) {
        RealTimeBarSubscription bars = barRequesters.get(id);
        // Only a bar subscription that is also a MarketDataRequester is returned; anything else
        // gives null.
        return bars instanceof MarketDataRequester ? (MarketDataRequester) bars : null;
    }

    /** a depth row (MARKET_DEPTH 12) and one with its market maker (MARKET_DEPTH_L2 13) in the program's response types */
    private static final int MARKET_DEPTH = 12;
    private static final int MARKET_DEPTH_L2 = 13;

    public void sendMarketDepth(int tickerId, int level, int operation, int side, double price, int size, jclient.MarketDepth book) {
        sendDepth(MARKET_DEPTH, tickerId, level, operation, side, price, size);
    }

    public void sendMarketDepthL2(int tickerId, int level, String marketMaker, int operation, int side, double price, int size, jclient.MarketDepth book) {
        sendDepth(MARKET_DEPTH_L2, tickerId, level, marketMaker == null ? "" : marketMaker, operation, side, price, size);
    }

    /** sends the depth message: its type, version 1, then the fields */
    private void sendDepth(int type, Object... fields) {
        // The layout is type, version 1, then the fields. Example: sendDepth(12, 7, 0, 1, 1,
        // 101.5, 200) sends 12, 1, 7, 0, 1, 1, 101.5, 200.
        Object[] message = new Object[fields.length + 2];
        message[0] = type;
        message[1] = 1;
        System.arraycopy(fields, 0, message, 2, fields.length);
        try {
            send(message);
        } catch (IOException e) {
            Log.logError("Market depth not sent to API client " + clientId, e);
        }
    }

    // --- the client's market depth requests (MarketDepthRequest): rows asked for, and the subscription once started
    private final java.util.Map<Integer, Integer> depthRows = new java.util.concurrent.ConcurrentHashMap<>();
    private final java.util.Map<Integer, ApiDepthSubscription> depths = new java.util.concurrent.ConcurrentHashMap<>();

    public boolean hasMarketDepth(int id) {
        return depthRows.containsKey(id);
    }

    public void addMarketDepth(int id, int rows) {
        depthRows.put(id, rows);
    }

    public void startMktDepth(int id, jclient.MarketDepth depth) {
        // A depth is started only for an id that addMarketDepth registered; an id removed
        // meanwhile is ignored.
        Integer rows = depthRows.get(id);
        if (rows != null) {
            ApiDepthSubscription subscription = new ApiDepthSubscription(this, id, rows);
            depths.put(id, subscription);
            subscription.subscribe(depth);
        }
    }

    /** the depth request of the id leaves: its subscription stops */
    private void removeMarketDepth(int id) {
        // The rows are removed first, so a startMktDepth for this id after this point does
        // nothing.
        depthRows.remove(id);
        ApiDepthSubscription subscription = depths.remove(id);
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /*
     * A contract (10, the program's CONTRACT_DATA): request id, symbol, type, expiry, strike, right,
     * exchange, currency, trading class, contract id, multiplier, primary exchange, the category and detail
     * of its company information, liquid hours. A bond (18, BOND_CONTRACT_DATA): request id, symbol, type,
     * exchange, currency, trading class, contract id. The end of them has no code in the program's
     * response types; 52 is chosen.
     */
    private static final int CONTRACT_DATA = 10;
    private static final int BOND_CONTRACT_DATA = 18;
    private static final int CONTRACT_DATA_END = 52;

    public void sendContractData(int requestId, jclient.Instrument2 contract, feature.liquidhours.ScheduleSource hours) {
        feature.company.CompanyInfo company = contract.getDetails().companyInfo();
        jsecdef.SecDef secDef = contract.getSecDef();
        // A right of 0 or a blank goes out as "".
        sendContract(CONTRACT_DATA, requestId, contract.getSymbol(), contract.getSecType(), Log.notNull(contract.getExpiry()),
                contract.getStrike(), secDef == null || secDef.getRight() == 0 || secDef.getRight() == ' ' ? "" : String.valueOf(secDef.getRight()),
                contract.getExchange(), contract.getCurrency(), contract.getTradingClass(), contract.getConid(),
                contract.getMultiplier(), secDef == null ? "" : Log.notNull(secDef.getPrimaryExchange()),
                company == null ? "" : company.getCategory(), company == null ? "" : company.getDetail(), hoursText(hours));
    }

    public void sendBondContractData(int requestId, jclient.Instrument2 contract) {
        sendContract(BOND_CONTRACT_DATA, requestId, contract.getSymbol(), contract.getSecType(), contract.getExchange(),
                contract.getCurrency(), contract.getTradingClass(), contract.getConid());
    }

    public void sendContractDataEnd(int requestId) {
        sendContract(CONTRACT_DATA_END, requestId);
    }

    /*
     * A news bulletin (14, the program's NEWS_BULLETINS): message id, type (1 regular, 2 an exchange
     * is down), text, the exchange it comes from.
     */
    private static final int NEWS_BULLETINS = 14;

    void sendNewsBulletin(int messageId, int type, String text, String exchange) {
        sendContract(NEWS_BULLETINS, messageId, type, text, exchange);
    }

    /*
     * An open order (5, the program's OPEN_ORDER): order id, contract id, symbol, type, exchange,
     * currency, side (BUY or SELL), quantity, order type, limit price, account.
     */
    private static final int OPEN_ORDER = 5;

    public void sendOpenOrder(jclient.Cell order) {
        jclient.Instrument2 contract = order.getInstrument();
        sendContract(OPEN_ORDER, order.getOrderId(), contract.getConid(), contract.getSymbol(), contract.getSecType(),
                contract.getExchange(), contract.getCurrency(), order.getSide() == '2' ? "SELL" : "BUY", order.getQuantity(),
                order.getOrderType(), order.getLimitPrice(), Log.notNull(order.account()));
    }

    /*
     * An order's status (3, the program's ORDER_STATUS): order id, status (PreSubmitted before the
     * server accepts it, Submitted, Filled, Cancelled, Inactive when rejected), quantity filled,
     * quantity remaining, average fill price.
     */
    private static final int ORDER_STATUS = 3;

    public void sendOrderStatus(jclient.Cell order) {
        jfix.FixOrderState state = order.getOrderState();
        // Any state other than the four named ones is sent as PreSubmitted.
        String status = state == jfix.FixOrderState.ACCEPTED ? "Submitted" : state == jfix.FixOrderState.SUCCEEDED ? "Filled"
                : state == jfix.FixOrderState.CANCELLED ? "Cancelled" : state == jfix.FixOrderState.REJECTED ? "Inactive" : "PreSubmitted";
        // The filled quantity is taken unsigned. Example: quantity 100 with filled -30 gives
        // filled 30 and remaining 70. The fill price is 0.0 until something fills.
        double filled = Math.abs(order.getFilledQuantity());
        sendContract(ORDER_STATUS, order.getOrderId(), status, filled, order.getQuantity() - filled,
                filled > 0 ? order.getFillPrice() : 0.0);
    }

    /*
     * An option model value: request id, model (0 implied volatility, 1 delta, 2 gamma, 3 vega), the tick
     * type of the option's price (1 bid, 2 ask, 4 last), the value. The program's response types have no
     * code for it; 60 is chosen.
     */
    private static final int MODEL_VALUE = 60;

    public void sendModelValue(int requestId, double value, int model, int tickType) {
        sendContract(MODEL_VALUE, requestId, model, tickType, value);
    }

    /*
     * A contract's algo exchanges: request id, contract id, symbol, the exchanges separated by commas.
     * The program's response types have no code for them; 59 is chosen.
     */
    private static final int ALGO_EXCHANGES = 59;

    public void sendAlgoExchanges(int requestId, jclient.Instrument2 contract, norrivio.algo.AlgoExchanges exchanges) {
        sendContract(ALGO_EXCHANGES, requestId, contract.getConid(), contract.getSymbol(), exchanges.toString());
    }

    /** the liquid days as "date:HHmm-HHmm" (or "date:CLOSED") separated by ';'; "" without hours */
    private static String hoursText(feature.liquidhours.ScheduleSource hours) {
        if (hours == null || hours.isError()) {
            return "";
        }
        // SimpleDateFormat is not thread-safe, so a new one is made per call. Times use the
        // default time zone.
        java.text.SimpleDateFormat time = new java.text.SimpleDateFormat("HHmm");
        StringBuilder text = new StringBuilder();
        for (feature.liquidhours.TradingSchedule day : hours.getLiquidDays()) {
            // The ';' goes only between days, so two days give "<day>:0930-1600;<day>:CLOSED".
            text.append(text.length() == 0 ? "" : ";").append(day.getDateText()).append(':');
            text.append(day.isClosed() ? "CLOSED"
                    : time.format(new Date(day.getStartMillis())) + "-" + time.format(new Date(day.getEndMillis())));
        }
        return text.toString();
    }

    /** sends the contract message: its type, version 1, then the fields */
    private void sendContract(int type, Object... fields) {
        Object[] message = new Object[fields.length + 2];
        message[0] = type;
        message[1] = 1;
        System.arraycopy(fields, 0, message, 2, fields.length);
        try {
            send(message);
        } catch (IOException e) {
            Log.logError("Message " + type + " not sent to API client " + clientId, e);
        }
    }

    /*
     * An option computation (21, the program's OPTION_PRICE): ticker id, tick type, implied volatility,
     * delta, option price, underlying price, gamma, vega; Double.MAX_VALUE for a value that could not be worked out. The
     * client's own calculation has no tick type in the program; 53 is chosen.
     */
    private static final int OPTION_PRICE = 21;
    private static final int CALCULATION_TICK = 53;

    public void sendOptionComputation(int tickerId, double impliedVol, double delta, double optionPrice, double underlyingPrice, double gamma, double vega) {
        sendContract(OPTION_PRICE, tickerId, CALCULATION_TICK, orMax(impliedVol), orMax(delta), orMax(optionPrice), orMax(underlyingPrice),
                orMax(gamma), orMax(vega));
    }

    private static double orMax(double value) {
        // NaN and either infinity become Double.MAX_VALUE, the marker for a value not worked out.
        return Double.isNaN(value) || Double.isInfinite(value) ? Double.MAX_VALUE : value;
    }

    /*
     * The market data type (58, the API's MARKET_DATA_TYPE): version 1, ticker id, type (1 regular, 2 frozen).
     */
    static final int MARKET_DATA_TYPE = 58;
    private volatile boolean frozenDataEnabled;

    public boolean isFrozenDataEnabled() {
        return frozenDataEnabled;
    }

    public void setFrozenDataEnabled(boolean enabled) {
        frozenDataEnabled = enabled;
    }

    public void startFrozenData() {
        sendMarketDataTypeToAll(EServer.MktDataType.FROZEN);
    }

    public void stopFrozenData() {
        sendMarketDataTypeToAll(EServer.MktDataType.REGULAR);
    }

    /** the client's live bars and market data requests are told the type they now get */
    private void sendMarketDataTypeToAll(EServer.MktDataType type) {
        // A sorted set, so each id is told once and in ascending order, even when it appears in
        // both maps.
        java.util.Set<Integer> ids = new java.util.TreeSet<>(barRequesters.keySet());
        for (java.util.Map.Entry<Integer, MessageHandler> entry : contractRequests.entrySet()) {
            if (entry.getValue() instanceof MktDataRequest) {
                ids.add(entry.getKey());
            }
        }
        for (Integer id : ids) {
            sendMarketDataType(id, type);
        }
    }

    public void sendMarketDataType(int tickerId, EServer.MktDataType type) {
        sendContract(MARKET_DATA_TYPE, tickerId, type.getValue());
    }

    /*
     * Historical data (17, the program's HISTORICAL_DATA), version 3: request id, the start and end of the
     * period, the count of bars, then each bar's time, open, high, low, close, volume, average price,
     * whether it has gaps and its trade count.
     */
    static final int HISTORICAL_DATA = 17;

    public void sendHistoricalData(int requestId, String start, String end, java.util.List<String[]> bars) {
        // Six header fields come first, then every bar's fields laid flat. Example: 2 bars of 9
        // fields make 6 + 18 = 24 fields. The count field says 2, so each array must hold the nine
        // listed fields.
        java.util.List<Object> fields = new java.util.ArrayList<>(java.util.Arrays.asList(HISTORICAL_DATA, 3, requestId, start, end, bars.size()));
        for (String[] bar : bars) {
            fields.addAll(java.util.Arrays.asList(bar));
        }
        try {
            send(fields.toArray());
        } catch (IOException e) {
            Log.logError("Historical data not sent to API client " + clientId, e);
        }
    }

    /* The end of a snapshot (57, the API's TICK_SNAPSHOT_END): version 1, ticker id. */
    static final int TICK_SNAPSHOT_END = 57;

    public void sendSnapshotEnd(int tickerId) {
        sendContract(TICK_SNAPSHOT_END, tickerId);
    }

    // --- the client's top market data subscriptions, by ticker id
    private final java.util.Map<Integer, TopDataSubscription> topSubscriptions = new java.util.concurrent.ConcurrentHashMap<>();
    /** the values last sent of each ticker id, by tick type */
    private final java.util.Map<Integer, java.util.Map<Integer, Double>> sentTicks = new java.util.concurrent.ConcurrentHashMap<>();
    private final TimedQueue timedQueue = new TimedQueue();

    /*
     * Tick types of the top data (the API's): the price ticks go as TICK_PRICE (1, version 2: ticker id, tick type,
     * price, size), the size ticks as TICK_SIZE (2, version 1: ticker id, tick type, size).
     */
    private static final int TICK_PRICE = 1;
    private static final int TICK_SIZE = 2;
    /**
     * These are parallel arrays: PRICE_TICKS[i] is the tick type of PRICE_FIELDS[i]. The first
     * three price fields also pair by index with the first three size fields, which give their
     * size.
     */
    private static final int[] PRICE_TICKS = {1, 2, 4, 6, 7, 9};
    private static final jclient.record.SnapshotMarketData[] PRICE_FIELDS = {jclient.record.SnapshotMarketData.BID,
            jclient.record.SnapshotMarketData.ASK, jclient.record.SnapshotMarketData.LAST_PRICE, jclient.record.SnapshotMarketData.HIGH,
            jclient.record.SnapshotMarketData.LOW, jclient.record.SnapshotMarketData.CLOSE_PRICE};
    private static final int[] SIZE_TICKS = {0, 3, 5, 8};
    private static final jclient.record.SnapshotMarketData[] SIZE_FIELDS = {jclient.record.SnapshotMarketData.BID_SIZE,
            jclient.record.SnapshotMarketData.ASK_SIZE, jclient.record.SnapshotMarketData.LAST_SIZE, jclient.record.SnapshotMarketData.VOLUME};

    /** snapshots a client may ask for: 50 a second (chosen; the program names no limit) */
    private final RequestQueues requestQueues = new RequestQueues(50, 1);

    public RequestQueues getRequestQueues() {
        return requestQueues;
    }

    public TopDataSubscription subscribe(int tickerId, boolean apiRequest) {
        TopDataSubscription subscription = new TopDataSubscription(this, tickerId, apiRequest);
        topSubscriptions.put(tickerId, subscription);
        return subscription;
    }

    public boolean isSubscribed(int tickerId) {
        return topSubscriptions.containsKey(tickerId);
    }

    public void removeSubscription(TopDataSubscription subscription) {
        // The entry is removed only while it still maps to this subscription.
        topSubscriptions.remove(subscription.getTickerId(), subscription);
        sentTicks.remove(subscription.getTickerId());
        releaseTicker(subscription.getTickerId());
    }

    public TimedQueue getTimedQueue() {
        return timedQueue;
    }

    public void sendRecord(TopDataSubscription subscription, int tickerId, jclient.TopRecord record, java.util.Set genericTicks) {
        sendTicks(subscription, tickerId, record, true);
    }

    public void sendSnapshot(TopDataSubscription subscription, int tickerId, jclient.TopRecord record) {
        sendTicks(subscription, tickerId, record, false);
    }

    /** sends the record's set values; changedOnly: only those that differ from the ones last sent */
    private void sendTicks(TopDataSubscription subscription, int tickerId, jclient.TopRecord record, boolean changedOnly) {
        jclient.MarketData data = record.getInstrument().getMarketData();
        // The last sent values of a ticker id are kept from its first send until
        // removeSubscription.
        java.util.Map<Integer, Double> sent = sentTicks.computeIfAbsent(tickerId, k -> new java.util.concurrent.ConcurrentHashMap<>());
        for (int i = 0; i < PRICE_TICKS.length; i++) {
            double price = data.get(PRICE_FIELDS[i]);
            if (shouldSend(subscription, sent, PRICE_TICKS[i], price, changedOnly)) {
                // Bid, ask and last carry the size at the same index (bid size, ask size, last
                // size). High, low and close send size 0, as does an invalid size.
                int size = i < 3 ? (int) orZero(data.get(SIZE_FIELDS[i])) : 0;
                sendContract2(TICK_PRICE, 2, tickerId, PRICE_TICKS[i], price, size);
            }
        }
        for (int i = 0; i < SIZE_TICKS.length; i++) {
            double size = data.get(SIZE_FIELDS[i]);
            if (shouldSend(subscription, sent, SIZE_TICKS[i], size, changedOnly)) {
                // Fractional sizes are truncated, so 12.7 goes out as 12.
                sendContract2(TICK_SIZE, 1, tickerId, SIZE_TICKS[i], (long) size);
            }
        }
    }

    private static boolean shouldSend(TopDataSubscription subscription, java.util.Map<Integer, Double> sent, int tickType, double value,
            boolean changedOnly) {
        // Invalid values are neither sent nor recorded.
        if (!jclient.MarketRecord.isValid(value)) {
            return false;
        }
        // The value is recorded before the checks, so sent always holds the latest valid value
        // even when nothing goes out.
        Double last = sent.put(tickType, value);
        if (changedOnly && last != null && last.doubleValue() == value) {
            return false;
        }
        // The subscription has the last word on whether this tick type goes out.
        return subscription.markTickTypeSeen(tickType);
    }

    private static double orZero(double value) {
        return jclient.MarketRecord.isValid(value) ? value : 0;
    }

    /*
     * A query's result (TICK_STRING, 46, version 1: ticker id, tick type, text); the result of a query about the
     * instrument has no tick type in the program: 47 is chosen.
     */
    private static final int TICK_STRING = 46;
    private static final int RESULT_TICK = 47;

    public void sendResult(int tickerId, jclient.Instrument2 instrument, jclient.ResultEvent result, java.util.Set genericTicks) {
        sendContract(TICK_STRING, tickerId, RESULT_TICK, String.valueOf(result.getSource()));
    }

    /*
     * The model's top (61, chosen; the program names none), version 1: ticker id, tick type 13 (the model's), the
     * model's value at the last price, last price, last size, bid, bid size, ask, ask size, low; Double.MAX_VALUE for
     * a value not known.
     */
    private static final int MODEL_TOP = 61;
    private static final int MODEL_TICK = 13;

    public void sendTop(int tickerId, double lastPrice, double bid, double lastSize, double low, double ask, double bidSize, double askSize, double last) {
        sendContract(MODEL_TOP, tickerId, MODEL_TICK, orMax(last), orMax(lastPrice), orMax(lastSize), orMax(bid), orMax(bidSize), orMax(ask),
                orMax(askSize), orMax(low));
    }

    /** sends the message: its type and version, then the fields */
    private void sendContract2(int type, int version, Object... fields) {
        Object[] message = new Object[fields.length + 2];
        message[0] = type;
        message[1] = version;
        System.arraycopy(fields, 0, message, 2, fields.length);
        try {
            send(message);
        } catch (IOException e) {
            Log.logError("Message " + type + " not sent to API client " + clientId, e);
        }
    }
}
