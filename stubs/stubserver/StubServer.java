// Stand-in for the broker's server: a small local server that speaks the client's message
// format (tag=value fields split by 0x01, header 8=FIX.4.1|9=bodylen|, trailer 10=nnn|).
// It accepts any user name in a logon (35=A), refuses an empty one, and answers heartbeats.
// The user's account is "U" and the user name; a subscription to it (35=U, 6040=6) is answered
// with its values and currency positions (35=U, 6040=59, with the request id 6529), worked out
// from a starting cash balance, and its contract positions (see the fills below); a later subscription on the
// connection gets the same answer under the first one's id. A contract definition request (35=U, 6040=5, symbol 55, security type
// 310) is answered (35=U, 6040=59, with its request id 6529) with a definition worked out from the
// request: the contract id from the symbol unless given (6457), the type asked or STK, SMART, USD (a CASH one only of a currency); a stock's
// routes (6071, the exchanges a stock is listed on, as the program's ContractEntry reads them) SMART, NYSE, ARCA, ISLAND, BATS.
// One that asks for a list (the FIX security request type 321=3) is answered with the symbol's option chain: its
// definitions, one a message, the last marked 912=Y (see sendChain).
// A definition request of type FUT is answered with the symbol's futures: the front one, or all four of
// the next quarterly expiries when the list is asked (see sendFutures).
// A market data subscription (35=U, 6040=21; one that names the contract by its id 6457 alone is priced as
// the symbol of that id; an option of a chain sent is quoted at its model value, see optionValue) is answered with updates
// (35=U, 6040=59, with its request id 6529) of bid, ask, their sizes, last, last size and volume,
// the day's open, high and low and volume of the contract (shared by all the subscriptions to it on the connection:
// the open is the first one's first price) and the prior day's close
// (the symbol's starting price) (the client code names no tags for these fields, so they take the
// standard FIX tags, as the others do: 132, 133, 134, 135, 31, 32, 387, open 1025, high 332, low
// 333, close 140), moving at random around a starting price worked out from the contract's symbol, a step a second
// however many subscriptions read it, each step sent at the subscription's next pace (6530 milliseconds)
// until it is cancelled (6036=0) or the client goes away; the first update also
// carries a news tick of the contract (6590), the shares available to short (6620, a chosen tag, see shortableShares)
// and its company calendar (6621, a chosen tag, see calendarTick).
// An order (35=U, 6040=87: account 1, quantity 6008, side 6663 1 buy 2 sell, sequence id 6556,
// symbol 55, a limit price 44 for a limit order; the contract's id 6457 and type 310, a holding of its own
// when that is not a stock) is acknowledged with an execution report (35=8,
// 39=0) and, when it is marketable (no limit, or a limit the contract's current price reaches), filled
// at once at that price (35=8, 39=2, price 31, quantity 32); else it works until the market reaches
// its limit, it is modified or cancelled; one immediate or cancel (59=3) that does not fill at once is
// cancelled (39=4). An order with no symbol or a quantity that is not above zero
// is rejected (35=3, reason 58). A modify (35=G, the order's 6556, its new quantity 6008 and limit 44)
// of a working order is answered with a report of the new state (35=8, 39=5) and fills it when it is
// now marketable; a cancel (35=F, the order's 6556) with a report (35=8, 39=4). A modify or cancel of
// an order that does not work (done, or unknown) is rejected (35=3), as is a modify to a quantity not
// above zero, which ends the order.
// A market depth subscription (35=U, 6040=22, levels a side 264, 10 when it gives none) is answered
// every second and as soon as the contract's price moves, until it is cancelled (6036=0), with its levels
// one a message (35=U, 6040=59, its request id 6529; side 269 0 bid 1 ask, level 1023 from 0, price 270,
// size 271), the best the bid and ask its market data quotes at the current price (a half spread, a
// tenth of a percent, from it) and each further one a spread away.
// A fill moves the connection's account: its cash by the fill's amount and its holding of the
// symbol by the quantity; the account's values and currency positions are then sent again on the
// open account subscription, the holdings counted at the current prices as the stock market value,
// followed by the account's position in each contract it has traded (the contract's id 6457, symbol
// 55, type 310, exchange 306; quantity 53, average cost 6, market price 31, market value 6604 and
// unrealized P&L 6609, the last two as the currency positions carry them). The client code gives no
// wire form for a contract position; this one uses the tags its contract definitions and fills use.
// A historical data request (35=W, its queries as XML in 6118) is answered, query by query, with a
// result set of bars (35=W, 6118 <ResultSetBar id=... eoq="true">): as many as the query's begin and
// end times, or its duration, hold bars of its bar size (its bar seconds, else a size in seconds as "5 secs", else a minute; 100 bars when it gives neither), ending at its end
// time or now, their prices a random walk that closes at the contract's current price.
// A query that asks for live data too (liveData true) is first answered with a ticker id (35=W, 6118
// <ResultSetTickerId id=... tickerId=... multiplier="0.01"/>), and every five seconds, until it is
// cancelled (35=U, 6040=97, 6120 the ticker id, 6036=0) or the client goes away, with the five-second
// bar of the ticker (35=U, 6040=97: ticker id 6120, its start in seconds 6121, the bar in hex 6122),
// its prices the contract's moving price on this connection (the one its market data streams),
// stepped each second. The bar is packed in the bit layout the program's reader (FiveSecBarRouter)
// reads, its prices in ticks of the multiplier. No line of the client code gives the message that
// carries the bar; this one is the simplest its reader implies.
// A trading hours request (35=U, 6040=93: its id 6529, symbol 55, security type 167, exchange 207) is
// answered (35=U, 6040=93, the request's id 6529) with a plain week of the exchange's hours in its zone
// (6535): the regular trading hours (6536) and the liquid hours (6537), as day:open-close entries split by
// ';', a day a weekday code (20000101 Saturday to 20000107 Friday) and open and close HHmm; see
// tradingHours. A request with no symbol gets an error (58). No line of the client code gives this
// answer's wire form; it is the simplest form its reader (LiquidHoursBuilder's entries) implies.
// The logon reply grants the user a news session: a URL key (6581) and a fingerprint (6582) worked
// out from it, and names the session's data farms (6769, see FARMS). The news service (the news servlet, plain HTTP on the next port when run from main)
// answers a details request of a session (form fields cmd=details, url_key, fingerprint, query = the
// news event id) with the article of the event id as properties (headline, content), the article
// link (cmd=article) with the same article as a page, and a headline request (cmd=top or history)
// with a headline for each contract it names (history: three earlier ones, an hour apart); a fingerprint that does not match is refused. The same
// service serves RSS 2.0 feeds (RSS_PATH, the feed's news tag in the query's s field) for the
// program's RSS news (rss.url): a feed holds the tag's headline, the one its news tick carries.
// It also takes Help > Report a Problem's diagnostics bundles (UPLOAD_PATH, upload.server) into target/uploads,
// and serves the demo popups' images (POPUP_PATH, site.url); the logon reply marks the users of demo.users as demo accounts (6768=Y).
// The market scanner's parameters query (35=U, 6040=10001) is answered (35=U, 6040=10002, XML in 6118)
// with the scans it offers (top % gainers and losers, highest and lowest price; the CTT panel's
// background scan of muni bonds and the yield optimizer's scan), its instruments (US stocks, US muni
// bonds of MUNI_UNIVERSE on the TOMS exchanges, the yield optimizer's), their locations and the filters the
// scanner's filter panel asks (scanner.filter.NumberFilter: priceAbove, priceBelow). A scan subscription (35=W, 6118 <scanner.ScanSubscription>) is answered
// (35=U, 6040=10005, XML in 6118, with the subscription's id), and a live one again every few seconds
// until desubscribed (scanner.ScanDesubscription; scanner.ScanSuspendRequest and ScanResumeRequest
// pause and resume it), with the contracts of the stand-in's market that its definition by contract id
// knows (the symbols of SCAN_UNIVERSE) within the filter's price bounds (the subscription's element named filter, a child
// element a value), ranked by the scan: their current
// prices against their starting prices, at most its maxItems of them. The symbols of SCAN_UNIVERSE move a step of their random walk on each
// scan. A scan of the US stock pairs instrument (COMBO.US, a combo screen) ranks pairs instead: each result is a
// combo of two neighbours in SCAN_UNIVERSE, one of each (contract id of "A+B", legs "idA,1;idB,1"); a definition
// request of such a pair (its id, or a symbol "A+B") is answered as a BAG, priced around the sum of its stocks' starting prices.
// A bulk related-contracts scan (scan code SUBSCRIBE with refContracts, the news feed's) is
// answered with the market's contracts other than the referenced ones. A contract definition request
// that gives only a contract id (6457) of such a symbol is answered with that symbol.
// A fundamentals query (35=W, 6118 a list of FundamentalsQuery: id, conid, reportType) is answered query by
// query (35=W, 6118 <FundamentalsResponse id=...>) with the company's report: a small XML naming the company
// (the symbol whose contract id conid is), the report type and the last price, gzipped and base64 in 6119.
// No line of the client code gives the report's wire form (the service reads it as binary data after the
// message, gzipped); the base64 field is the form chosen here.
// After the logon the user gets a bulletin (35=B: 61 urgency, 148 text, 207 exchange, 6143 time), the form of
// the program's own test bulletins; it tells of the session's start.
// A what-if order (the order message with 6091=1) is answered with a report (35=8, 6091=1) of what it would
// change, and not placed: initial and maintenance margin change 6092 and 6093, equity with loan after 6094 and
// commission 12, worked out from the order and the account's holding. No line of the client code gives
// these fields; they are the simplest form its readers (jfix.WhatIfReport) imply.
// The option exercise service (HTTPS on the port after the news service, its key made by keytool) takes exercise
// and lapse requests of an account's contracts off its position and lists them (see serveExercise).
// An OATS report submission (35=U, 6040=98, request id 320, prefix 6759=OATS, one a reported order: account 1,
// symbol 55, side 54, quantity 38, price 44, the order's name 58) is acknowledged with the request id (35=U,
// 6040=59, 320), or refused with a reason (58) when it names no symbol. The request is the program's own
// identified request (jfix.IdentifiedRequest); no line gives the answer's form beyond the request id and the
// error text its answers carry (jfix.CashTransferResponse), so the acknowledgement is that simplest form.
// An XML query (35=U, 6040=99, request id 320, the query in 6123; the wire form jfix.XmlQueryMessage gives)
// is answered (35=U, 6040=59, the request id 320) with the result's XML in 6127 (see xmlQueryResult). The
// stand-in keeps no fund data, so the mutual fund families query ("1024 mff") gets an empty list.
// A calendar request (35=U, 6040=95: id 6529, type 6800, day 75 yyyyMMdd, region 6801; the program's
// CalendarRequest) is answered (35=U, 6040=95, the id 6529) with the day's entries in 6802, split by ';', each
// its fields name:value split by ',' (see calendar): worked out from the day and the symbols of SCAN_UNIVERSE at
// their current prices; an unknown type or day gets an error (58). No line of the client code gives this wire
// form; it is a chosen one, the simplest the calendar's entries imply.
package stubserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StubServer implements Runnable {
    private static final char SOH = '\001';
    /** Cash of a new account, in its base currency */
    public static final double STARTING_CASH = 100000;

    private final ServerSocket server;

    public StubServer(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    public void start() {
        Thread t = new Thread(this, "StubServer");
        t.setDaemon(true);
        t.start();
    }

    public void close() throws IOException {
        server.close();
        if (news != null) {
            news.stop(0);
        }
        if (exercise != null) {
            exercise.stop(0);
        }
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> serve(client), "StubClient");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * The OATS reporting the logon grants, when the stand-in runs with the broker's reporting window
     * (property oats.reporting, "start-end" times of day, Eastern): the window (6760) and the user's
     * account as one whose orders must be reported (6761). A chosen form; the client code gives none.
     */
    private static String oatsGrant(String user) {
        String window = System.getProperty("oats.reporting");
        return window == null ? "" : "6760=" + window + SOH + "6761=U" + user + SOH;
    }

    /**
     * A demo account's logon reply says so (6768=Y, a chosen tag: the client code gives none); the demo
     * accounts are the user names the stand-in runs with in the property demo.users, split by commas.
     */
    static String demoGrant(String user) {
        return java.util.Arrays.asList(System.getProperty("demo.users", "").split(",")).contains(user) ? "6768=Y" + SOH : "";
    }

    /**
     * When the user is one of the advisors (property advisors, user names split by commas), the logon makes its
     * client accounts U + user + 1 .. advisor.clients (3 unless set), kept while the server runs, and grants
     * them: the user's accounts (6095, its own first, split by commas; the tag the account subscription lists
     * accounts in), the user is an advisor (6096=Y) and its allocation groups (6097, name:account|account
     * entries split by ';'), made from property advisor.groups, whose entries name the clients by number
     * (e.g. Growth:1|2;Income:2|3), kept in allocations for the orders naming a group. A chosen form; the client code gives none.
     */
    private String advisorGrant(String user, Map<String, Account> clients, Map<String, String[]> allocations) {
        if (!java.util.Arrays.asList(System.getProperty("advisors", "").split(",")).contains(user)) {
            return "";
        }
        StringBuilder codes = new StringBuilder("U" + user);
        for (int i = 1; i <= Integer.getInteger("advisor.clients", 3); i++) {
            Account client = accounts.computeIfAbsent("U" + user + i, code -> new Account());
            client.name = "U" + user + i;
            clients.put(client.name, client);
            codes.append(',').append(client.name);
        }
        StringBuilder groups = new StringBuilder();
        for (String group : System.getProperty("advisor.groups", "").split(";")) {
            String[] parts = group.split(":");
            if (parts.length == 2) {
                String members = ("|" + parts[1]).replace("|", "|U" + user).substring(1);
                allocations.put(parts[0], members.split("\\|"));
                groups.append(groups.length() == 0 ? "" : ";").append(parts[0]).append(':').append(members);
            }
        }
        return "6095=" + codes + SOH + "6096=Y" + SOH + (groups.length() == 0 ? "" : "6097=" + groups + SOH);
    }

    /** The models of the advisors' client accounts: by account, each model's name and the percent the account holds in it */
    private final Map<String, Map<String, String>> models = new ConcurrentHashMap<>();

    /**
     * Answers a request on the models (35=U, 6040=98, prefix 6759=M, request id 320; the program's
     * jfix.ModelRequest: type 6760, account 1, model 6761, value 6762) with the request's id, type and account
     * (35=U, 6040=59): LIST_MODELS with the account's models (6761) and percents (6762), split by commas;
     * CREATE_MODEL keeps the model with its percent and DELETE_MODEL (or DELETE_MODEL_WITH_REALLOCATION) drops
     * it, both answering with the model and what the account holds in it then; GET_ACCOUNTS lists (6762) the
     * client accounts of the base currency (6761; theirs is USD). An account that is not one of the user's
     * clients, a model without a name or one the account does not hold gets an error (58).
     */
    private String answerModels(Map<Integer, String> request, String own, Map<String, Account> clients) {
        String type = request.get(6760);
        String code = request.get(1);
        String model = request.get(6761);
        String head = "35=U" + SOH + "6040=59" + SOH + "320=" + request.get(320) + SOH + "6759=M" + SOH + "6760=" + type + SOH
                + "1=" + code + SOH;
        if ("GET_ACCOUNTS".equals(type)) {
            return head + "6762=" + ("USD".equals(model) ? String.join(",", clients.keySet()) : "") + SOH;
        }
        if (!clients.containsKey(code)) {
            return head + "58=" + code + " is not an account of " + own + SOH;
        }
        Map<String, String> held = models.computeIfAbsent(code, c -> new java.util.TreeMap<>());
        if ("LIST_MODELS".equals(type)) {
            return head + "6761=" + String.join(",", held.keySet()) + SOH + "6762=" + String.join(",", held.values()) + SOH;
        }
        if (model == null || model.isEmpty()) {
            return head + "58=The model has no name" + SOH;
        }
        if ("CREATE_MODEL".equals(type)) {
            String percent = request.getOrDefault(6762, "0");
            held.put(model, percent);
            return head + "6761=" + model + SOH + "6762=" + percent + SOH;
        }
        if (held.remove(model) == null) {
            return head + "58=" + code + " holds no model " + model + SOH;
        }
        return head + "6761=" + model + SOH + "6762=0" + SOH;
    }

    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            Map<Integer, String> msg;
            Map<String, Thread> tickers = new ConcurrentHashMap<>();
            Map<String, Double> prices = new ConcurrentHashMap<>();
            Map<String, Long> steps = new ConcurrentHashMap<>();
            Map<String, Day> days = new ConcurrentHashMap<>();
            Account account = new Account();
            Map<String, Account> clients = account.clients;
            Map<String, Map<Integer, String>> working = new ConcurrentHashMap<>();
            Map<String, Thread> scans = new ConcurrentHashMap<>();
            java.util.Set<String> suspended = ConcurrentHashMap.newKeySet();
            while ((msg = readMessage(in)) != null) {
                String type = msg.get(35);
                if ("A".equals(type)) {
                    String user = msg.get(553);
                    if (user == null || user.trim().isEmpty()) {
                        write(out, "35=3" + SOH + "58=Missing user name" + SOH);
                    } else {
                        write(out, "35=A" + SOH + "553=" + user + SOH + "1=U" + user + SOH + "98=0" + SOH + "108=30" + SOH
                                + "6581=" + newsKey(user) + SOH + "6582=" + newsFingerprint(newsKey(user)) + SOH + FARMS + oatsGrant(user) + demoGrant(user)
                                + advisorGrant(user, clients, account.groups));
                        sendBulletin(out, user);
                        account.name = "U" + user;
                        // the account's cash and holdings stay while the server runs: a later logon of the user goes on with them
                        Account earlier = accounts.get(account.name);
                        if (earlier != null && earlier != account) {
                            account.cash = earlier.cash;
                            account.holdings.putAll(earlier.holdings);
                            account.types.putAll(earlier.types);
                            account.costs.putAll(earlier.costs);
                        }
                        account.out = out;
                        account.prices = prices;
                        accounts.put(account.name, account);
                    }
                } else if ("U".equals(type) && "6".equals(msg.get(6040)) && "1".equals(msg.get(6036))) {
                    // one subscription a connection: a later one (a window's own, such as the rebalance window's) is
                    // answered under the first one's id and account, which the session reads
                    if (account.reqId == null) {
                        account.reqId = msg.get(6529);
                        account.name = msg.get(6095);
                    }
                    // an advisor's subscription to its client accounts (6095, comma separated) is answered with theirs
                    for (String code : msg.getOrDefault(6095, "").split(",")) {
                        Account named = clients.getOrDefault(code, account);
                        named.reqId = account.reqId;
                        sendAccount(out, named, prices);
                    }
                } else if ("U".equals(type) && "21".equals(msg.get(6040))) {
                    msg.putIfAbsent(55, symbolOf(msg.get(6457), prices, account));
                    Thread old = tickers.remove(msg.get(6529));
                    if (old != null) {
                        old.interrupt();
                    }
                    if ("1".equals(msg.get(6036))) {
                        Thread t = new Thread(new Ticker(out, msg, prices, steps, days, working, account), "StubTicks");
                        t.setDaemon(true);
                        tickers.put(msg.get(6529), t);
                        t.start();
                    }
                } else if ("U".equals(type) && "22".equals(msg.get(6040))) {
                    Thread old = tickers.remove(msg.get(6529));
                    if (old != null) {
                        old.interrupt();
                    }
                    if ("1".equals(msg.get(6036))) {
                        Thread t = new Thread(new Depth(out, msg, prices), "StubDepth");
                        t.setDaemon(true);
                        tickers.put(msg.get(6529), t);
                        t.start();
                    }
                } else if ("U".equals(type) && "87".equals(msg.get(6040))) {
                    executeOrder(out, msg, prices, account, working);
                } else if ("G".equals(type)) {
                    modifyOrder(out, msg, prices, account, working);
                } else if ("F".equals(type)) {
                    cancelOrder(out, msg, working);
                } else if ("U".equals(type) && "98".equals(msg.get(6040)) && "M".equals(msg.get(6759))) {
                    write(out, answerModels(msg, account.name, clients));
                } else if ("U".equals(type) && "98".equals(msg.get(6040)) && "OATS".equals(msg.get(6759))) {
                    acknowledgeReport(out, msg);
                } else if ("0".equals(type)) {
                    write(out, "35=0" + SOH);
                } else if ("1".equals(type)) {
                    write(out, "35=0" + SOH + "112=" + msg.get(112) + SOH);
                } else if ("U".equals(type) && "5".equals(msg.get(6040)) && "FUT".equals(msg.get(310))) {
                    sendFutures(out, msg);
                    account.types.put(String.valueOf(msg.get(55)), "FUT");
                } else if ("U".equals(type) && "5".equals(msg.get(6040)) && "3".equals(msg.get(321))) {
                    sendChain(out, msg, prices);
                } else if ("U".equals(type) && "5".equals(msg.get(6040))) {
                    sendDefinition(out, msg);
                    account.types.put(String.valueOf(msg.get(55)), msg.getOrDefault(310, "STK"));
                } else if ("U".equals(type) && "93".equals(msg.get(6040))) {
                    write(out, "35=U" + SOH + "6040=93" + SOH + "6529=" + msg.get(6529) + SOH + tradingHours(msg.get(55), msg.get(167), msg.get(207)));
                } else if ("U".equals(type) && "95".equals(msg.get(6040))) {
                    write(out, "35=U" + SOH + "6040=95" + SOH + "6529=" + msg.get(6529) + SOH + calendar(msg.get(6800), msg.get(75), msg.get(6801), prices));
                } else if ("U".equals(type) && "99".equals(msg.get(6040))) {
                    write(out, "35=U" + SOH + "6040=59" + SOH + "320=" + msg.get(320) + SOH + "6127=" + xmlQueryResult(msg.get(6123)) + SOH);
                } else if ("U".equals(type) && "10001".equals(msg.get(6040))) {
                    write(out, "35=U" + SOH + "6040=10002" + SOH + "6118=" + SCAN_PARAMETERS + SOH);
                } else if ("W".equals(type) && msg.containsKey(6118) && msg.get(6118).contains("<scanner.Scan")) {
                    controlScan(out, msg.get(6118), prices, scans, suspended);
                } else if ("W".equals(type) && msg.containsKey(6118) && msg.get(6118).contains("FundamentalsQuery>")) {
                    sendFundamentals(out, msg.get(6118), prices, account);
                } else if ("W".equals(type) && msg.containsKey(6118)) {
                    sendBars(out, msg.get(6118), prices, tickers);
                } else if ("U".equals(type) && "97".equals(msg.get(6040)) && "0".equals(msg.get(6036))) {
                    Thread old = tickers.remove("bars" + msg.get(6120));
                    if (old != null) {
                        old.interrupt();
                    }
                }
            }
            tickers.values().forEach(Thread::interrupt);
            scans.values().forEach(Thread::interrupt);
        } catch (IOException e) {
            // the client went away
        }
    }

    /**
     * The bulletin (35=B) the user gets after the logon: the session's start on the stand-in's exchange, in the
     * fields of the program's own test bulletins: urgency 61 (1 plain), text 148, exchange 207 and its time 6143
     * (seconds since the epoch).
     */
    private static void sendBulletin(OutputStream out, String user) throws IOException {
        long now = System.currentTimeMillis();
        write(out, "35=B" + SOH + "61=1" + SOH + "148=SMART: session of " + user + " opened " + serverTime().format(new Date(now))
                + " UTC" + SOH + "207=SMART" + SOH + "6143=" + now / 1000 + SOH);
    }

    /** The symbols of the stand-in's market that a scan ranks, beside those the client watches. */
    public static final String[] SCAN_UNIVERSE = {"AAPL", "MSFT", "IBM", "GOOG", "AMZN", "INTC", "CSCO", "ORCL", "NVDA", "AMD"};

    /**
     * The muni bonds a scan of the muni bond instrument (BOND.MUNI, the CTT panel's background scan)
     * ranks; the scan codes BACKGROUND and YIELD_OPTIMIZER (the yield optimizer's scan, of the
     * stocks) rank by price, lowest first, as LOW_PRICE does.
     */
    public static final String[] MUNI_UNIVERSE = {"NYC 5 08/01/35", "CA 4 03/01/40", "TX 3.5 02/15/33", "NYS 5 03/15/38", "IL 5.5 01/01/30"};

    /** The scanner's parameters: its scans (code, name, instrument types), instrument and locations. */
    private static final String SCAN_PARAMETERS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<scanner.ScanParameterResponse>"
            + "<scanTypeList>"
            + "<scanner.ScanType scanCode=\"TOP_PERC_GAIN\" displayName=\"Top % Gainers\" instruments=\"STK,COMBO.US\" access=\"ALLOWED\"/>"
            + "<scanner.ScanType scanCode=\"TOP_PERC_LOSE\" displayName=\"Top % Losers\" instruments=\"STK,COMBO.US\" access=\"ALLOWED\"/>"
            + "<scanner.ScanType scanCode=\"HIGH_PRICE\" displayName=\"Highest Price\" instruments=\"STK,COMBO.US\" access=\"ALLOWED\"/>"
            + "<scanner.ScanType scanCode=\"LOW_PRICE\" displayName=\"Lowest Price\" instruments=\"STK,COMBO.US\" access=\"ALLOWED\"/>"
            + "<scanner.ScanType scanCode=\"BACKGROUND\" displayName=\"Background\" instruments=\"BOND.MUNI\" access=\"ALLOWED\"/>"
            + "<scanner.ScanType scanCode=\"YIELD_OPTIMIZER\" displayName=\"Yield Optimizer\" instruments=\"YIELD_OPTIMIZER\" access=\"ALLOWED\"/>"
            + "</scanTypeList>"
            + "<instrumentList><scanner.Instrument type=\"STK\" secType=\"STK\" name=\"US Stocks\" location=\"STK.US\"/>"
            + "<scanner.Instrument type=\"COMBO.US\" secType=\"STK\" name=\"US Stock Pairs\" location=\"COMBO.US\"/>"
            + "<scanner.Instrument type=\"BOND.MUNI\" secType=\"BOND\" name=\"US Muni Bonds\" location=\"BOND.MUNI\"/>"
            + "<scanner.Instrument type=\"YIELD_OPTIMIZER\" secType=\"BOND\" name=\"Yield Optimizer\" location=\"YIELD_OPTIMIZER\"/></instrumentList>"
            + "<locationTree><scanner.Location locationCode=\"STK.US\" displayName=\"US Stocks\" realtime=\"true\"><locationTree>"
            + "<scanner.Location locationCode=\"STK.US.MAJOR\" displayName=\"Listed/NASDAQ\" exchanges=\"NYSE,NASDAQ\" realtime=\"true\"/>"
            + "</locationTree></scanner.Location>"
            + "<scanner.Location locationCode=\"COMBO.US\" displayName=\"US Stock Pairs\" realtime=\"true\"/>"
            + "<scanner.Location locationCode=\"BOND.MUNI\" displayName=\"US Muni Bonds\" realtime=\"true\"><locationTree>"
            + "<scanner.Location locationCode=\"BOND.MUNI.TOMS\" displayName=\"TOMS\" exchanges=\"TOMSBOND,TOMSBONDM\" realtime=\"true\"/>"
            + "</locationTree></scanner.Location>"
            + "<scanner.Location locationCode=\"YIELD_OPTIMIZER\" displayName=\"Yield Optimizer\" realtime=\"true\"/></locationTree>"
            + "<filterList><scanner.filter.NumberFilter id=\"priceAbove\" access=\"ALLOWED\"/>"
            + "<scanner.filter.NumberFilter id=\"priceBelow\" access=\"ALLOWED\"/></filterList>"
            + "</scanner.ScanParameterResponse>";

    /**
     * A scan subscription is answered at once; unless it is a snapshot (snapshot 1) it is answered again
     * every SCAN_PACE milliseconds, skipped while it is suspended (suspend yes, or a suspend request),
     * until a desubscription of its id ends it. A new subscription of an id replaces the old one.
     */
    private static void controlScan(OutputStream out, String xml, Map<String, Double> prices, Map<String, Thread> scans,
            java.util.Set<String> suspended) throws IOException {
        Map<String, String> request = new LinkedHashMap<>();
        String kind;
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            kind = root.getNodeName();
            for (Node f = root.getFirstChild(); f != null; f = f.getNextSibling()) {
                if (f instanceof Element) {
                    request.put(f.getNodeName(), f.getTextContent().trim());
                    // the filter's values, one element each (priceAbove, priceBelow), in the element named filter
                    for (Node v = "filter".equals(((Element) f).getAttribute("name")) ? f.getFirstChild() : null; v != null; v = v.getNextSibling()) {
                        if (v instanceof Element) {
                            request.put(v.getNodeName(), v.getTextContent().trim());
                        }
                    }
                }
            }
        } catch (Exception e) {
            return;
        }
        String id = String.valueOf(request.get("id"));
        if (kind.equals("scanner.ScanSuspendRequest")) {
            suspended.add(id);
        } else if (kind.equals("scanner.ScanResumeRequest")) {
            suspended.remove(id);
        } else if (kind.equals("scanner.ScanDesubscription") || kind.equals("scanner.ScanSubscription")) {
            Thread old = scans.remove(id);
            if (old != null) {
                old.interrupt();
            }
            suspended.remove(id);
        }
        if (!kind.equals("scanner.ScanSubscription")) {
            return;
        }
        sendScan(out, request, prices);
        if ("1".equals(request.get("snapshot"))) {
            return;
        }
        if ("yes".equals(request.get("suspend"))) {
            suspended.add(id);
        }
        Thread t = new Thread(() -> {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(SCAN_PACE);
                    if (!suspended.contains(id)) {
                        sendScan(out, request, prices);
                    }
                }
            } catch (IOException | InterruptedException e) {
                // desubscribed, or the client went away
            }
        }, "StubScan");
        t.setDaemon(true);
        scans.put(id, t);
        t.start();
    }

    /** The milliseconds between two answers of a live scan */
    public static final long SCAN_PACE = 3000;

    /** Answers a scan subscription with the market's contracts ranked by its scan code. */
    private static void sendScan(OutputStream out, Map<String, String> request, Map<String, Double> prices) throws IOException {
        String head = "35=U" + SOH + "6040=10005" + SOH + "6118=<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<scanner.ScanResponse requestId=\""
                + request.get("id") + "\">";
        String code = String.valueOf(request.get("scanCode"));
        if (code.equals("SUBSCRIBE") && request.get("refContracts") != null) {
            sendRelated(out, head, request, prices);
            return;
        }
        if (!code.matches("TOP_PERC_GAIN|TOP_PERC_LOSE|HIGH_PRICE|LOW_PRICE|BACKGROUND|YIELD_OPTIMIZER")) {
            write(out, head + "<error>Unknown scan code " + code + "</error></scanner.ScanResponse>" + SOH);
            return;
        }
        Random random = new Random();
        boolean muni = "BOND.MUNI".equals(request.get("instrument"));
        java.util.Set<String> symbols = new java.util.TreeSet<>(java.util.Arrays.asList(muni ? MUNI_UNIVERSE : SCAN_UNIVERSE));
        java.util.List<String> ranked = new java.util.ArrayList<>(symbols);
        Map<String, Double> value = new LinkedHashMap<>();
        for (String symbol : symbols) {
            double price = prices.getOrDefault(symbol, startingPrice(symbol));
            if (java.util.Arrays.asList(SCAN_UNIVERSE).contains(symbol)) {
                price = Math.max(0.01, price * (1 + (random.nextDouble() - 0.5) / 100));
                prices.put(symbol, price);
            }
            value.put(symbol, code.startsWith("TOP_PERC") ? price / startingPrice(symbol) - 1 : price);
            if (price <= parseDouble(request.get("priceAbove"), 0) || price >= parseDouble(request.get("priceBelow"), Double.MAX_VALUE)) {
                ranked.remove(symbol);
            }
        }
        // the stock pairs instrument (COMBO.US) ranks the pairs of SCAN_UNIVERSE's neighbours instead, each a combo of
        // its two stocks, one of each (its legs: contract id and ratio, ';' between legs), valued as the two together
        boolean pairs = String.valueOf(request.get("instrument")).startsWith("COMBO");
        if (pairs) {
            ranked.clear();
            for (int i = 0; i + 1 < SCAN_UNIVERSE.length; i += 2) {
                String pair = SCAN_UNIVERSE[i] + "+" + SCAN_UNIVERSE[i + 1];
                double price = prices.get(SCAN_UNIVERSE[i]) + prices.get(SCAN_UNIVERSE[i + 1]);
                value.put(pair, code.startsWith("TOP_PERC") ? price / startingPrice(pair) - 1 : price);
                ranked.add(pair);
            }
        }
        boolean descending = code.equals("TOP_PERC_GAIN") || code.equals("HIGH_PRICE");
        ranked.sort((a, b) -> descending ? Double.compare(value.get(b), value.get(a)) : Double.compare(value.get(a), value.get(b)));
        int max = (int) Math.max(1, parseLong(request.get("maxItems"), 50));
        StringBuilder contracts = new StringBuilder("<contracts>");
        for (int rank = 0; rank < Math.min(max, ranked.size()); rank++) {
            String symbol = ranked.get(rank);
            String[] legs = symbol.split("\\+");
            contracts.append("<scanner.Contract rank=\"").append(rank).append("\" contractID=\"").append(contractId(symbol))
                    .append(pairs ? "\" legs=\"" + contractId(legs[0]) + ",1;" + contractId(legs[1]) + ",1" : "")
                    .append("\" distance=\"").append(String.format(java.util.Locale.ROOT, "%.4f", value.get(symbol))).append("\"/>");
        }
        write(out, head + contracts + "</contracts></scanner.ScanResponse>" + SOH);
    }

    /**
     * Answers a bulk related-contracts scan (scan code SUBSCRIBE with reference contract ids, the
     * news feed's scan): the market's other contracts, those of SCAN_UNIVERSE and those the client
     * watches, without the referenced ones, at most its maxItems of them.
     */
    private static void sendRelated(OutputStream out, String head, Map<String, String> request, Map<String, Double> prices)
            throws IOException {
        java.util.Set<String> references = new java.util.HashSet<>(java.util.Arrays.asList(request.get("refContracts").split(",")));
        java.util.Set<String> symbols = new java.util.TreeSet<>(java.util.Arrays.asList(SCAN_UNIVERSE));
        symbols.addAll(prices.keySet());
        int max = (int) Math.max(1, parseLong(request.get("maxItems"), 50));
        StringBuilder contracts = new StringBuilder("<contracts>");
        int rank = 0;
        for (String symbol : symbols) {
            if (rank < max && !references.contains(String.valueOf(contractId(symbol)))) {
                contracts.append("<scanner.Contract rank=\"").append(rank++).append("\" contractID=\"").append(contractId(symbol))
                        .append("\"/>");
            }
        }
        write(out, head + contracts + "</contracts></scanner.ScanResponse>" + SOH);
    }

    /** A contract's starting price: 20 to 200, worked out from its symbol. */
    public static double startingPrice(String symbol) {
        int plus = String.valueOf(symbol).indexOf('+');
        if (plus > 0) {
            // a pair of the scanner's stock pairs: one of each
            return startingPrice(symbol.substring(0, plus)) + startingPrice(symbol.substring(plus + 1));
        }
        return 20 + Math.floorMod(String.valueOf(symbol).hashCode(), 18000) / 100.0;
    }

    /** A contract's id: 100000 to 999999, worked out from its symbol. */
    public static int contractId(String symbol) {
        return 100000 + Math.floorMod(String.valueOf(symbol).hashCode(), 900000);
    }

    /**
     * The option chain of the requested symbol (a definition request that asks for a list, 321=3):
     * one definition a message under the request id, the last marked 912=Y. Calls and puts of the next three
     * monthly expiries (third Fridays, 6445 yyyyMMdd), at eleven strikes (6453) around the symbol's current
     * price, a step of about 2.5% apart; right 6454 '1' call, '0' put, as the program's definitions hold it;
     * the underlying's contract id 309 and multiplier 231 (100), the standard FIX tags. The client code
     * gives no wire form for a chain: this one takes the definition answer's tags and the program's option
     * tags of a contract entry.
     */
    private static void sendChain(OutputStream out, Map<Integer, String> request, Map<String, Double> prices) throws IOException {
        String head = "35=U" + SOH + "6040=59" + SOH + "6529=" + request.get(6529) + SOH;
        String symbol = request.get(55);
        if (symbol == null || symbol.isEmpty()) {
            write(out, head + "58=No security definition has been found for the request" + SOH);
            return;
        }
        double price = prices.getOrDefault(symbol, startingPrice(symbol));
        double step = Math.max(0.5, Math.round(price / 40 * 2) / 2.0);
        double atTheMoney = Math.round(price / step) * step;
        java.time.LocalDate month = java.time.LocalDate.now().withDayOfMonth(1);
        java.util.List<String> definitions = new java.util.ArrayList<>();
        for (int m = 0; definitions.size() < 3 * 22; m++) {
            java.time.LocalDate expiry = month.plusMonths(m)
                    .with(java.time.temporal.TemporalAdjusters.dayOfWeekInMonth(3, java.time.DayOfWeek.FRIDAY));
            if (expiry.isBefore(java.time.LocalDate.now())) {
                continue;
            }
            String date = expiry.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            for (int k = -5; k <= 5; k++) {
                String strike = String.format(java.util.Locale.ROOT, "%.2f", atTheMoney + k * step);
                for (String right : new String[] {"1", "0"}) {
                    String local = symbol + " " + date + (right.equals("1") ? "C" : "P") + strike;
                    OPTIONS.put(String.valueOf(contractId(local)), new String[] {strike, right, date});
                    definitions.add("55=" + symbol + SOH + "6457=" + contractId(local) + SOH + "310=OPT" + SOH + "306=SMART" + SOH
                            + "15=USD" + SOH + "6444=1" + SOH + "6445=" + date + SOH + "6453=" + strike + SOH + "6454=" + right
                            + SOH + "309=" + contractId(symbol) + SOH + "231=100" + SOH);
                }
            }
        }
        for (int i = 0; i < definitions.size(); i++) {
            write(out, head + definitions.get(i) + (i == definitions.size() - 1 ? "912=Y" + SOH : ""));
        }
    }

    /**
     * The symbol of a contract id, for a market data request that names the contract by its id alone (the
     * rebalance window's rows): among the symbols this connection priced or asked the definition of and the
     * scanner's, the one whose contract id it is; "null" when none is.
     */
    private static String symbolOf(String conid, Map<String, Double> prices, Account account) {
        java.util.Set<String> known = new java.util.LinkedHashSet<>(prices.keySet());
        known.addAll(account.types.keySet());
        known.addAll(java.util.Arrays.asList(SCAN_UNIVERSE));
        known.addAll(java.util.Arrays.asList(MUNI_UNIVERSE));
        for (String symbol : known) {
            if (String.valueOf(contractId(symbol)).equals(conid)) {
                return symbol;
            }
        }
        return "null";
    }

    /**
     * The futures of the requested symbol (a definition request of type FUT): the next four quarterly
     * expiries (third Fridays of March, June, September and December, 6445 yyyyMMdd) on GLOBEX, each with
     * its own contract id, the multiplier 231 (50) and the underlying's contract id 309. A request for
     * one future (no list asked, 321) is answered with the front one, or the one of the contract id
     * asked (6457); a request for the list (321=3) with all four, one a message, the last marked 912=Y.
     * The client code gives no wire form for a future's definition: it takes the chain's tags.
     */
    private static void sendFutures(OutputStream out, Map<Integer, String> request) throws IOException {
        String head = "35=U" + SOH + "6040=59" + SOH + "6529=" + request.get(6529) + SOH;
        String symbol = request.get(55);
        if (symbol == null || symbol.isEmpty()) {
            write(out, head + "58=No security definition has been found for the request" + SOH);
            return;
        }
        java.util.List<String> definitions = new java.util.ArrayList<>();
        java.time.LocalDate month = java.time.LocalDate.now().withDayOfMonth(1);
        for (int m = 0; definitions.size() < 4; m++) {
            java.time.LocalDate expiry = month.plusMonths(m)
                    .with(java.time.temporal.TemporalAdjusters.dayOfWeekInMonth(3, java.time.DayOfWeek.FRIDAY));
            if (expiry.getMonthValue() % 3 != 0 || expiry.isBefore(java.time.LocalDate.now())) {
                continue;
            }
            String date = expiry.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            String conid = String.valueOf(contractId(symbol + " FUT " + date));
            if (!"3".equals(request.get(321)) && request.containsKey(6457) && !conid.equals(request.get(6457))) {
                continue;
            }
            definitions.add("55=" + symbol + SOH + "6457=" + conid + SOH + "310=FUT" + SOH + "306=GLOBEX" + SOH + "15=USD"
                    + SOH + "6444=1" + SOH + "6445=" + date + SOH + "231=50" + SOH + "309=" + contractId(symbol) + SOH);
            if (!"3".equals(request.get(321))) {
                break;
            }
        }
        if (definitions.isEmpty()) {
            write(out, head + "58=No security definition has been found for the request" + SOH);
        }
        for (int i = 0; i < definitions.size(); i++) {
            write(out, head + definitions.get(i) + ("3".equals(request.get(321)) && i == definitions.size() - 1 ? "912=Y" + SOH : ""));
        }
    }

    /** The definition of the requested symbol, or the reason (58) why there is none. */
    private static void sendDefinition(OutputStream out, Map<Integer, String> request) throws IOException {
        String head = "35=U" + SOH + "6040=59" + SOH + "6529=" + request.get(6529) + SOH;
        String symbol = request.get(55);
        if ((symbol == null || symbol.isEmpty()) && request.containsKey(6457)) {
            for (String known : SCAN_UNIVERSE) {
                if (String.valueOf(contractId(known)).equals(request.get(6457))) {
                    symbol = known;
                }
            }
            for (String known : MUNI_UNIVERSE) {
                if (String.valueOf(contractId(known)).equals(request.get(6457))) {
                    symbol = known;
                }
            }
            for (String first : SCAN_UNIVERSE) {
                for (String second : SCAN_UNIVERSE) {
                    if (String.valueOf(contractId(first + "+" + second)).equals(request.get(6457))) {
                        symbol = first + "+" + second;
                    }
                }
            }
        }
        // a currency pair is defined only of a currency (the account's summary line "BASE" is none)
        boolean currency = false;
        for (java.util.Currency c : java.util.Currency.getAvailableCurrencies()) {
            currency |= c.getCurrencyCode().equals(symbol);
        }
        if (symbol == null || symbol.isEmpty() || ("CASH".equals(request.get(310)) && !currency)) {
            write(out, head + "58=No security definition has been found for the request" + SOH);
            return;
        }
        String conid = request.containsKey(6457) ? request.get(6457) : String.valueOf(contractId(symbol));
        String secType = symbol.contains("+") ? "BAG"
                : request.getOrDefault(310, java.util.Arrays.asList(MUNI_UNIVERSE).contains(symbol) ? "BOND" : "STK");
        write(out, head + "55=" + symbol + SOH + "6457=" + conid + SOH + "310=" + secType + SOH + "306=SMART" + SOH
                + "15=USD" + SOH + "6444=1" + SOH + ("STK".equals(secType) ? "6071=SMART;NYSE;ARCA;ISLAND;BATS" + SOH : ""));
    }

    /**
     * The entries (6802) of a calendar request's day (75, yyyyMMdd) and type (6800), in the form the program's
     * CalendarRequest reads (entries split by ';', each its fields name:value split by ','), worked out from the
     * day and the symbols of SCAN_UNIVERSE at their current prices: earnings of about a third of them (the
     * estimate per share a quarter of the price over a P/E of 12 to 31, its change and, once the announcement
     * time, before the open or after the close, has passed, the actual figure), cash dividends of about a quarter
     * (ex-date the day, its dates at noon, declared two weeks before, record the next day, paid three weeks after, a quarter of a 1
     * to 3% yield), a shareholder or analyst meeting of a fifth, one IPO named after the day, and two US releases
     * (weekly jobless claims, monthly CPI) with estimate, prior and, once released, actual and change. The
     * stand-in's market is the US: a region beyond it (6801 other than WORLD, AMERICAS, US) has no entries.
     */
    static String calendar(String type, String day, String region, Map<String, Double> prices) {
        java.time.LocalDate date;
        try {
            date = java.time.LocalDate.parse(day, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return "58=No calendar of the day " + day + SOH;
        }
        if (!java.util.Arrays.asList("EARNINGS", "DIVIDENDS", "ECONOMIC_EVENTS", "IPO", "CORPORATE_EVENTS").contains(type)) {
            return "58=No calendar of the type " + type + SOH;
        }
        long hour = 60L * 60 * 1000;
        long start = date.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long now = System.currentTimeMillis();
        int days = (int) date.toEpochDay();
        String quarter = "Q" + (date.getMonthValue() + 2) / 3;
        java.util.List<String> entries = new java.util.ArrayList<>();
        boolean us = region == null || "WORLD".equals(region) || "AMERICAS".equals(region) || "US".equals(region);
        for (int i = 0; us && i < SCAN_UNIVERSE.length; i++) {
            String symbol = SCAN_UNIVERSE[i];
            int code = Math.abs(symbol.hashCode());
            double price = prices.getOrDefault(symbol, startingPrice(symbol));
            String about = "sym:" + symbol + ",company:" + symbol + " Corp,country:US,";
            if ("EARNINGS".equals(type) && (i + days) % 3 == 0) {
                boolean beforeOpen = code % 2 == 1;
                long time = start + (beforeOpen ? 8 : 17) * hour;
                double estimate = cents(price / (12 + code % 20) / 4);
                entries.add("key:E" + symbol + day + "," + about + "text:" + quarter + " earnings,time:" + time + ",when:"
                        + (beforeOpen ? "BMO" : "AMC") + ",period:" + quarter + ",est:" + estimate + ",chg:" + cents(estimate * (code % 21 - 10) / 100)
                        + (time < now ? ",act:" + cents(estimate * (1 + (code % 11 - 5) / 100.0)) : ""));
            } else if ("DIVIDENDS".equals(type) && (i + days) % 4 == 0) {
                double amount = cents(price * (1 + code % 3) / 100 / 4);
                long noon = start + 12 * hour;
                entries.add("key:D" + symbol + day + "," + about + "desc:" + symbol + " cash dividend,ex:" + noon + ",decl:" + (noon - 14 * 24 * hour)
                        + ",rec:" + (noon + 24 * hour) + ",pay:" + (noon + 21 * 24 * hour) + ",amt:" + amount + ",annual:" + cents(4 * amount) + ",unit:USD");
            } else if ("CORPORATE_EVENTS".equals(type) && (i + days) % 5 == 0) {
                entries.add("key:C" + symbol + day + "," + about + "text:" + (code % 2 == 0 ? "Annual shareholder meeting" : "Analyst meeting")
                        + ",desc:" + symbol + " meets its " + (code % 2 == 0 ? "shareholders" : "analysts") + ",time:" + (start + (10 + code % 6) * hour) + ",when:TAS");
            }
        }
        if (us && "IPO".equals(type)) {
            String symbol = "N" + (char) ('A' + days % 26) + (char) ('A' + days / 26 % 26);
            int low = 10 + days % 20;
            entries.add("key:I" + symbol + day + ",sym:" + symbol + ",company:" + symbol + " Holdings,country:US,text:IPO of 10M shares at " + low + "-"
                    + (low + 2) + ",time:" + start + ",when:TNS");
        }
        if (us && "ECONOMIC_EVENTS".equals(type)) {
            long claims = start + 8 * hour + hour / 2;
            double priorClaims = 195 + days % 30;
            double claimsNow = 190 + (days * 7) % 40;
            entries.add("key:X1" + day + ",text:Initial jobless claims,country:US,time:" + claims + ",when:TAS,period:Week,unit:K,est:" + (200 + (days + 3) % 40)
                    + ",prior:" + priorClaims + (claims < now ? ",act:" + claimsNow + ",chg:" + (claimsNow - priorClaims) : ""));
            long cpi = claims + 2 * hour;
            double priorCpi = 0.1 + (days % 4) / 10.0;
            double cpiNow = 0.1 + ((days * 3) % 5) / 10.0;
            entries.add("key:X2" + day + ",text:Consumer price index MoM,country:US,time:" + cpi + ",when:TAS,period:"
                    + date.minusMonths(1).getMonth().getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.US)
                    + ",unit:%,est:" + cents(0.1 + ((days + 1) % 5) / 10.0) + ",prior:" + cents(priorCpi) + (cpi < now ? ",act:" + cents(cpiNow) + ",chg:" + cents(cpiNow - priorCpi) : ""));
        }
        return "6802=" + String.join(";", entries) + SOH;
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The XML of an XML query's result: the fund families query's list (empty: the stand-in has no funds), else no rows. */
    static String xmlQueryResult(String query) {
        if ("1024 mff".equals(query)) {
            return "<XMLQueryResult><mutualFundFamilies></mutualFundFamilies></XMLQueryResult>";
        }
        return "<XMLQueryResult></XMLQueryResult>";
    }

    /**
     * The fields of a contract's week of hours: forex (CASH, or the currency pairs' exchange) trades from Sunday 17:15 to Friday
     * 17:00 New York time, liquid the whole time; futures (FUT, or GLOBEX) from 17:00 the day before to 16:00
     * Chicago time, liquid 08:30-15:15; anything else as a US stock: 04:00-20:00 New York time, liquid
     * 09:30-16:00, Monday to Friday.
     */
    static String tradingHours(String symbol, String secType, String exchange) {
        if (symbol == null || symbol.isEmpty()) {
            return "58=No trading hours: no symbol" + SOH;
        }
        String zone = "America/New_York", regular, liquid;
        if ("CASH".equals(secType) || jclient.currency.CurrencyConverter.EXCHANGE.equals(exchange)) {
            regular = week("1715", "1700");
            liquid = regular;
        } else if ("FUT".equals(secType) || "GLOBEX".equals(exchange)) {
            zone = "America/Chicago";
            regular = week("1700", "1600");
            liquid = week("0830", "1515");
        } else {
            regular = week("0400", "2000");
            liquid = week("0930", "1600");
        }
        return "6535=" + zone + SOH + "6536=" + regular + SOH + "6537=" + liquid + SOH;
    }

    /**
     * Monday (20000103) to Friday (20000107) from open to close; a close not after the open ends the next day,
     * so such a week opens on Sunday evening (20000102) and its last day opens no session.
     */
    private static String week(String open, String close) {
        boolean overnight = Integer.parseInt(close) <= Integer.parseInt(open);
        StringBuilder days = new StringBuilder();
        for (int day = overnight ? 20000102 : 20000103; day <= (overnight ? 20000106 : 20000107); day++) {
            days.append(days.length() > 0 ? ";" : "").append(day).append(':').append(open).append('-').append(close);
        }
        return days.toString();
    }

    /** The time format of the historical data server: yyyyMMdd-HH:mm:ss in UTC */
    private static SimpleDateFormat serverTime() {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    /** Answers each query of the request's XML with its bars; a cancel or a body that is not a list of queries gets no answer. */
    private static void sendBars(OutputStream out, String xml, Map<String, Double> prices, Map<String, Thread> tickers) throws IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            return;
        }
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().endsWith(".Query")) {
                Map<String, String> query = new LinkedHashMap<>();
                for (Node f = n.getFirstChild(); f != null; f = f.getNextSibling()) {
                    if (f instanceof Element) {
                        query.put(f.getNodeName(), f.getTextContent().trim());
                    }
                }
                Thread t = null;
                if ("true".equals(query.get("liveData"))) {
                    int tickerId = nextTickerId.incrementAndGet();
                    write(out, "35=W" + SOH + "6118=<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResultSetTickerId id=\""
                            + query.get("id") + "\" tickerId=\"" + tickerId + "\" multiplier=\"0.01\"/>" + SOH);
                    t = new Thread(new LiveBars(out, tickerId, String.valueOf(query.get("symbol")), prices), "StubBars");
                    t.setDaemon(true);
                    tickers.put("bars" + tickerId, t);
                }
                write(out, "35=W" + SOH + "6118=" + barsOf(query, prices) + SOH);
                if (t != null) {
                    t.start();
                }
            }
        }
    }

    /**
     * Answers each fundamentals query of the request's XML (its id, the company's contract id conid, the
     * report type) with its report (35=W, 6118 <FundamentalsResponse id=...>): the report's XML, gzipped,
     * travels base64 in 6119 (a form chosen for the stand-in). The report names the company (the symbol whose
     * contract id it is), the report type and the company's last price.
     */
    private static void sendFundamentals(OutputStream out, String xml, Map<String, Double> prices, Account account) throws IOException {
        Element root;
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        } catch (Exception e) {
            return;
        }
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && n.getNodeName().endsWith("FundamentalsQuery")) {
                Map<String, String> query = new LinkedHashMap<>();
                for (Node f = n.getFirstChild(); f != null; f = f.getNextSibling()) {
                    if (f instanceof Element) {
                        query.put(f.getNodeName(), f.getTextContent().trim());
                    }
                }
                String symbol = symbolOf(query.get("conid"), prices, account);
                double price = prices.containsKey(symbol) ? prices.get(symbol) : startingPrice(symbol);
                String report = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Report type=\"" + query.get("reportType")
                        + "\" conid=\"" + query.get("conid") + "\">\n  <Company symbol=\"" + symbol + "\" name=\"" + symbol
                        + " Inc.\" exchange=\"NYSE\" currency=\"USD\"/>\n  <LastPrice>" + String.format("%.2f", price)
                        + "</LastPrice>\n  <SharesOutstanding>" + (1000000 + Math.floorMod(symbol.hashCode(), 9000000))
                        + "</SharesOutstanding>\n</Report>\n";
                java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
                try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(zipped)) {
                    gz.write(report.getBytes(StandardCharsets.UTF_8));
                }
                write(out, "35=W" + SOH + "6118=<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<FundamentalsResponse id=\""
                        + query.get("id") + "\"/>" + SOH + "6119=" + java.util.Base64.getEncoder().encodeToString(zipped.toByteArray()) + SOH);
            }
        }
    }

    private static final java.util.concurrent.atomic.AtomicInteger nextTickerId = new java.util.concurrent.atomic.AtomicInteger();

    /** Sends the five-second bars of one live query's ticker until interrupted. */
    private static class LiveBars implements Runnable {
        private final OutputStream out;
        private final int tickerId;
        private final String symbol;
        private final Map<String, Double> prices;
        private final Random random = new Random();

        LiveBars(OutputStream out, int tickerId, String symbol, Map<String, Double> prices) {
            this.out = out;
            this.tickerId = tickerId;
            this.symbol = symbol;
            this.prices = prices;
        }

        @Override
        public void run() {
            try {
                while (!Thread.currentThread().isInterrupted()) {
                    long start = System.currentTimeMillis() / 5000 * 5000;
                    Thread.sleep(start + 5000 - System.currentTimeMillis());
                    // the bar's five one-second prices: steps of the symbol's one moving price, as its market data takes them
                    long open = 0, high = 0, low = Long.MAX_VALUE, close = 0, value = 0;
                    int trades = 0, volume = 0;
                    for (int i = 0; i < 5; i++) {
                        double price = prices.compute(symbol, (s, p) -> Math.max(0.01,
                                (p == null ? startingPrice(symbol) : p) * (1 + (random.nextDouble() - 0.5) / 500)));
                        long ticks = Math.round(price * 100);
                        int size = 100 * (1 + random.nextInt(10));
                        open = i == 0 ? ticks : open;
                        high = Math.max(high, ticks);
                        low = Math.min(low, ticks);
                        close = ticks;
                        trades++;
                        volume += size;
                        value += ticks * size;
                    }
                    write(out, "35=U" + SOH + "6040=97" + SOH + "6120=" + tickerId + SOH + "6121=" + start / 1000 + SOH
                            + "6122=" + packBar(trades, open, high - open, close - open, low - open, value - volume * open, volume) + SOH);
                }
            } catch (IOException | InterruptedException e) {
                // cancelled, or the client went away
            }
        }
    }

    /**
     * A five-second bar in hex, in the reader's bit layout: 4 bits unused, then each field after a one-bit width
     * pick (1 short, 0 32 bits): trades (8), the open in ticks (31 bits, no pick), the high, close and low
     * as tick deltas from the open (one pick, 5 bits, which hold no negative delta), the traded value beyond
     * volume times open in ticks (18) and the volume (16).
     */
    static String packBar(int trades, long open, long high, long close, long low, long value, int volume) {
        StringBuilder bits = new StringBuilder("0000");
        field(bits, trades, 8, trades >= 0 && trades < 256);
        bits.append(bitsOf(open, 31));
        if (trades > 1) {
            boolean small = Math.min(Math.min(high, close), low) >= 0 && Math.max(Math.max(high, close), low) < 32;
            bits.append(small ? '1' : '0');
            for (long delta : new long[] {high, close, low}) {
                bits.append(bitsOf(delta, small ? 5 : 32));
            }
            field(bits, value, 18, value >= 0 && value < (1 << 18));
        }
        field(bits, volume, 16, volume >= 0 && volume < (1 << 16));
        while (bits.length() % 8 != 0) {
            bits.append('0');
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < bits.length(); i += 8) {
            hex.append(String.format("%02x", Integer.parseInt(bits.substring(i, i + 8), 2)));
        }
        return hex.toString();
    }

    private static void field(StringBuilder bits, long value, int shortBits, boolean small) {
        bits.append(small ? '1' : '0').append(bitsOf(value, small ? shortBits : 32));
    }

    private static String bitsOf(long value, int width) {
        String b = Long.toBinaryString(value & ((1L << width) - 1));
        return "0".repeat(width - b.length()) + b;
    }

    /** The result set of bars answering one query (its fields by name). */
    private static String barsOf(Map<String, String> query, Map<String, Double> prices) {
        SimpleDateFormat format = serverTime();
        long barSeconds = Math.max(1, parseLong(query.get("barSeconds"),
                String.valueOf(query.get("barSize")).matches("\\d+ secs?") ? durationSeconds(query.get("barSize")) : 60));
        long end = parseTime(format, query.get("endTime"), System.currentTimeMillis()) / 1000;
        end -= end % barSeconds;
        long seconds = query.containsKey("beginTime")
                ? end - parseTime(format, query.get("beginTime"), 0) / 1000 : durationSeconds(query.get("duration"));
        int count = (int) Math.min(5000, seconds > 0 ? Math.max(1, seconds / barSeconds) : 100);
        String symbol = String.valueOf(query.get("symbol"));
        Random random = new Random();
        double close = prices.getOrDefault(symbol, startingPrice(symbol));
        String[] bars = new String[count];
        for (int i = count - 1; i >= 0; i--) {
            // each bar moves up to half a percent, walking back from the current price
            double open = Math.max(0.01, close * (1 + (random.nextDouble() - 0.5) / 100));
            double high = Math.max(open, close) * (1 + random.nextDouble() / 500);
            double low = Math.min(open, close) * (1 - random.nextDouble() / 500);
            long start = end - (count - i) * barSeconds;
            int trades = 1 + random.nextInt(100);
            bars[i] = "<solleza.xml.Bar startTime=\"" + format.format(new Date(start * 1000)) + "\" endTime=\""
                    + format.format(new Date((start + barSeconds) * 1000)) + "\" open=\"" + amount(open) + "\" high=\""
                    + amount(high) + "\" low=\"" + amount(low) + "\" close=\"" + amount(close) + "\" volume=\"" + 100 * trades
                    + "\" count=\"" + trades + "\" weightedAvg=\"" + amount((open + high + low + close) / 4) + "\" hasGaps=\"false\"/>";
            close = open;
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<ResultSetBar id=\"" + query.get("id") + "\" eoq=\"true\" timeZone=\"UTC\"><events>"
                + String.join("", bars) + "</events></ResultSetBar>";
    }

    /** A duration written as an amount and a unit (S seconds, m minutes, h hours, d days, W weeks, M months, Y years); 0 when there is none */
    private static long durationSeconds(String duration) {
        if (duration == null || !duration.trim().matches("\\d+\\s*[A-Za-z].*")) {
            return 0;
        }
        String d = duration.trim();
        int at = 0;
        while (Character.isDigit(d.charAt(at))) {
            at++;
        }
        long amount = Long.parseLong(d.substring(0, at));
        switch (d.substring(at).trim().charAt(0)) {
            case 'm': return amount * 60;
            case 'h': case 'H': return amount * 3600;
            case 'd': case 'D': return amount * 86400;
            case 'w': case 'W': return amount * 7 * 86400;
            case 'M': return amount * 30 * 86400;
            case 'y': case 'Y': return amount * 365 * 86400;
            default: return amount;
        }
    }

    private static double parseDouble(String text, double otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static long parseLong(String text, long otherwise) {
        try {
            return text == null ? otherwise : Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static long parseTime(SimpleDateFormat format, String text, long otherwise) {
        try {
            return text == null || text.isEmpty() ? otherwise : format.parse(text).getTime();
        } catch (java.text.ParseException e) {
            return otherwise;
        }
    }

    /** Sends the updates of one market data subscription until interrupted. */
    private static class Ticker implements Runnable {
        private final OutputStream out;
        private final String head;
        private final long pace;
        private final Random random = new Random();
        private final Map<String, Double> prices;
        /** when each symbol's price steps next, on this connection */
        private final Map<String, Long> steps;
        private final Map<String, Map<Integer, String>> working;
        private final Account account;
        private final String symbol;
        private double last;
        /** the contract's day, which all the subscriptions to it share */
        private final Day day;
        /** the option of a chain the subscription names, or null: its quotes are its model value at the symbol's price */
        private final String[] option;

        Ticker(OutputStream out, Map<Integer, String> request, Map<String, Double> prices, Map<String, Long> steps, Map<String, Day> days,
                Map<String, Map<Integer, String>> working, Account account) {
            this.out = out;
            this.prices = prices;
            this.steps = steps;
            this.working = working;
            this.account = account;
            symbol = String.valueOf(request.get(55));
            head = "35=U" + SOH + "6040=59" + SOH + "6529=" + request.get(6529) + SOH;
            option = OPTIONS.get(String.valueOf(request.get(6457)));
            last = prices.getOrDefault(symbol, startingPrice(symbol));
            double quote = option == null ? last : optionValue(option, last);
            day = days.computeIfAbsent(option == null ? symbol : String.valueOf(request.get(6457)), c -> new Day(quote));
            String pace = request.get(6530);
            this.pace = Math.max(100, pace == null ? 1000 : Long.parseLong(pace));
        }

        @Override
        public void run() {
            try {
                boolean first = true;
                while (!Thread.currentThread().isInterrupted()) {
                    // a step of up to half a percent from the symbol's one price, which all its subscriptions and
                    // fills on this connection share, pulled a fiftieth of the way back to its starting price so that it
                    // moves around it; it steps once a second on the symbol's own clock, however many subscriptions
                    // read it, and a subscription sends an update when it has stepped; the spread is a tenth of a percent
                    double start = startingPrice(symbol);
                    long now = System.currentTimeMillis();
                    double sent = last;
                    last = prices.compute(symbol, (s, price) -> {
                        if (price != null && now < steps.getOrDefault(s, 0L)) {
                            return price;
                        }
                        steps.put(s, now + 1000);
                        return Math.max(0.01, (price == null ? last : price) * (1 + (random.nextDouble() - 0.5) / 100)
                                + (start - (price == null ? last : price)) / 50);
                    });
                    if (!first && last == sent) {
                        Thread.sleep(pace);
                        continue;
                    }
                    double quote = option == null ? last : optionValue(option, last);
                    double spread = Math.max(0.01, quote / 1000);
                    int lastSize = 100 * (1 + random.nextInt(10));
                    double close = option == null ? start : optionValue(option, start);
                    // the day is updated and sent under its lock, so that each subscription sees its volume grow
                    synchronized (day) {
                        day.volume += lastSize;
                        day.high = Math.max(day.high, quote);
                        day.low = Math.min(day.low, quote);
                        write(out, head + "132=" + amount(Math.max(0, quote - spread / 2)) + SOH + "133=" + amount(quote + spread / 2) + SOH
                                + "134=" + 100 * (1 + random.nextInt(50)) + SOH + "135=" + 100 * (1 + random.nextInt(50)) + SOH
                                + "31=" + amount(quote) + SOH + "32=" + lastSize + SOH + "387=" + day.volume + SOH
                                + "1025=" + amount(day.open) + SOH + "332=" + amount(day.high) + SOH
                                + "333=" + amount(day.low) + SOH + "140=" + amount(close) + SOH
                                + (first ? "6590=" + newsTick(symbol) + SOH + "6620=" + shortableShares(symbol) + SOH
                                        + "6621=" + calendarTick(symbol, System.currentTimeMillis()) + SOH : ""));
                    }
                    first = false;
                    // the working orders of the symbol that the new price reaches are filled
                    for (Map<Integer, String> order : working.values()) {
                        if (symbol.equals(order.get(55)) && marketable(order, last) && working.remove(order.get(6556), order)) {
                            fill(out, order, prices, account);
                        }
                    }
                    Thread.sleep(pace);
                }
            } catch (IOException | InterruptedException e) {
                // cancelled, or the client went away
            }
        }
    }

    /** a contract's day on a connection: its open, high, low and volume */
    private static class Day {
        final double open;
        double high;
        double low;
        long volume;

        Day(double open) {
            this.open = open;
            high = open;
            low = open;
        }
    }

    /**
     * The shares of the symbol available to short that the first update carries (tag 6620): a count worked
     * out from the symbol, in thousands, or Integer.MAX_VALUE (no limit) for about one in seven symbols.
     */
    static long shortableShares(String symbol) {
        int code = Math.abs(symbol.hashCode());
        return code % 7 == 0 ? Integer.MAX_VALUE : 1000L * (code % 97);
    }

    /**
     * The company calendar the first update carries (tag 6621, a chosen tag): the events around now, each
     * as its kind (E earnings, A analyst meeting, M other), time in ms and time of day (HH, BMO, AMC, TNS),
     * the days worked out from the symbol: earnings a quarter apart, the next within two months.
     */
    static String calendarTick(String symbol, long now) {
        int code = Math.abs(symbol.hashCode());
        long day = 24L * 60 * 60 * 1000;
        long today = now - now % day;
        long earnings = today + (1 + code % 60) * day;
        String when = code % 2 == 0 ? "AMC" : "BMO";
        return "E," + earnings + "," + when + ";E," + (earnings - 91 * day) + "," + when
                + ";A," + (today + (5 + code % 90) * day + 14 * 60 * 60 * 1000) + ",HH"
                + ";M," + (today - (1 + code % 30) * day) + ",TNS,Annual shareholder meeting";
    }

    /**
     * The news tick the first update of a subscription carries (tag 6590, hex): the contract's latest
     * headline, its id and text worked out from the symbol, dated now, from the default provider.
     */
    static String newsTick(String symbol) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream tick = new java.io.DataOutputStream(bytes);
        tick.writeUTF("N" + contractId(symbol));
        tick.writeByte(1);
        tick.writeUTF("");
        tick.writeUTF(symbol + " trading update");
        tick.writeLong(System.currentTimeMillis());
        tick.writeByte(0);
        tick.writeLong(0);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Acknowledges an order and fills it at the contract's current price when it is marketable, else keeps it working; or rejects it. */
    private static void executeOrder(OutputStream out, Map<Integer, String> order, Map<String, Double> prices, Account account,
            Map<String, Map<Integer, String>> working) throws IOException {
        String id = order.get(6556);
        String symbol = order.get(55);
        String quantity = order.get(6008);
        if (symbol == null || symbol.isEmpty() || quantity == null || Double.parseDouble(quantity) <= 0) {
            write(out, "35=3" + SOH + "6556=" + id + SOH + "58=Order rejected: invalid quantity " + quantity + SOH);
            return;
        }
        if ("1".equals(order.get(6091))) {
            sendWhatIf(out, order, prices, account);
            return;
        }
        write(out, reportHead(order) + "150=0" + SOH + "39=0" + SOH + "14=0" + SOH + "151=" + quantity + SOH);
        working.put(id, order);
        if (marketable(order, prices.getOrDefault(symbol, startingPrice(symbol))) && working.remove(id, order)) {
            fill(out, order, prices, account);
        } else if ("3".equals(order.get(59)) && working.remove(id, order)) {
            // immediate or cancel (59=3): what does not fill at once is cancelled
            write(out, reportHead(order) + "150=4" + SOH + "39=4" + SOH + "14=0" + SOH + "151=0" + SOH);
        }
    }

    /** The share of a stock position's value that the initial and the maintenance margin ask for */
    public static final double INITIAL_MARGIN = 0.5;
    public static final double MAINTENANCE_MARGIN = 0.25;

    /**
     * Answers a what-if order (6091=1) with a report of what it would change, placing nothing: the change of the
     * account's initial and maintenance margins (6092, 6093: their shares of the change of the symbol's position
     * value, at the order's limit or else the current price), the equity with loan after it (6094: the net
     * liquidation value less the commission) and the commission (12: half a cent a share, at least one dollar).
     */
    private static void sendWhatIf(OutputStream out, Map<Integer, String> order, Map<String, Double> prices, Account account)
            throws IOException {
        String symbol = order.get(55);
        double quantity = Double.parseDouble(order.get(6008));
        double price = order.containsKey(44) ? Double.parseDouble(order.get(44)) : prices.getOrDefault(symbol, startingPrice(symbol));
        double held = account.holdings.getOrDefault(symbol, 0.0);
        double after = held + ("2".equals(order.get(6663)) ? -quantity : quantity);
        double exposure = (Math.abs(after) - Math.abs(held)) * price;
        double commission = Math.max(1, quantity * 0.005);
        double equity;
        synchronized (account) {
            equity = account.cash + account.stockMarketValue(prices) - commission;
        }
        write(out, reportHead(order) + "6091=1" + SOH + "6092=" + amount(exposure * INITIAL_MARGIN) + SOH
                + "6093=" + amount(exposure * MAINTENANCE_MARGIN) + SOH + "6094=" + amount(equity) + SOH
                + "12=" + amount(commission) + SOH);
    }

    /** The first fields of a report on the order: its sequence id, account, symbol, side, quantity and limit. */
    private static String reportHead(Map<Integer, String> order) {
        return "35=8" + SOH + "6556=" + order.get(6556) + SOH + "1=" + order.get(1) + SOH + "55=" + order.get(55) + SOH
                + "54=" + order.get(6663) + SOH + "38=" + order.get(6008) + SOH
                + (order.containsKey(44) ? "44=" + order.get(44) + SOH : "");
    }

    /** An order with no limit, or a limit the price reaches: a buy limit at or above the price, a sell limit at or below it. */
    private static boolean marketable(Map<Integer, String> order, double price) {
        String limit = order.get(44);
        if (limit == null) {
            return true;
        }
        return "2".equals(order.get(6663)) ? price >= Double.parseDouble(limit) : price <= Double.parseDouble(limit);
    }

    /** Fills the whole order at the contract's current price and moves the account by it. */
    private static void fill(OutputStream out, Map<Integer, String> order, Map<String, Double> prices, Account connection)
            throws IOException {
        // an advisor's order for one of its client accounts (1) fills in that account; one for one of its groups, in the
        // group's members in equal parts (the first also taking what is left over)
        String named = String.valueOf(order.get(1)); // "null": the order names no account
        String[] members = connection.groups.getOrDefault(named, new String[] {named});
        String symbol = order.get(55);
        String quantity = order.get(6008);
        double price = priceOf(order.get(6457), symbol, prices);
        write(out, reportHead(order) + "150=2" + SOH + "39=2" + SOH + "31=" + amount(price) + SOH + "32=" + quantity + SOH
                + "14=" + quantity + SOH + "151=0" + SOH + "6=" + amount(price) + SOH);
        double bought = "2".equals(order.get(6663)) ? -Double.parseDouble(quantity) : Double.parseDouble(quantity);
        long part = (long) bought / members.length;
        for (int i = 0; i < members.length; i++) {
            Account account = connection.clients.getOrDefault(members[i], connection);
            double share = i == 0 ? bought - part * (members.length - 1) : part;
            String holding = account.holdingOf(order);
            synchronized (account) {
                account.cash -= share * price * Account.multiplierOf(holding);
                account.fill(holding, share, price * Account.multiplierOf(holding));
            }
            if (account.reqId != null) {
                sendAccount(out, account, prices);
            }
        }
    }

    /** Gives a working order its new quantity and limit, reports it (39=5) and fills it when it is now marketable. */
    private static void modifyOrder(OutputStream out, Map<Integer, String> change, Map<String, Double> prices, Account account,
            Map<String, Map<Integer, String>> working) throws IOException {
        String id = change.get(6556);
        Map<Integer, String> order = working.get(String.valueOf(id));
        String quantity = change.get(6008);
        if (order == null || quantity == null || Double.parseDouble(quantity) <= 0) {
            working.remove(String.valueOf(id));
            write(out, "35=3" + SOH + "6556=" + id + SOH + "58=Modify rejected: "
                    + (order == null ? "order " + id + " is not working" : "invalid quantity " + quantity) + SOH);
            return;
        }
        Map<Integer, String> modified = new LinkedHashMap<>(order);
        modified.put(6008, quantity);
        if (change.containsKey(44)) {
            modified.put(44, change.get(44));
        }
        if (!working.replace(id, order, modified)) {
            write(out, "35=3" + SOH + "6556=" + id + SOH + "58=Modify rejected: order " + id + " is not working" + SOH);
            return;
        }
        write(out, reportHead(modified) + "150=5" + SOH + "39=5" + SOH + "14=0" + SOH + "151=" + quantity + SOH);
        if (marketable(modified, prices.getOrDefault(modified.get(55), startingPrice(modified.get(55)))) && working.remove(id, modified)) {
            fill(out, modified, prices, account);
        }
    }

    /** Ends a working order and reports it cancelled (39=4). */
    private static void cancelOrder(OutputStream out, Map<Integer, String> cancel, Map<String, Map<Integer, String>> working)
            throws IOException {
        String id = cancel.get(6556);
        Map<Integer, String> order = working.remove(String.valueOf(id));
        if (order == null) {
            write(out, "35=3" + SOH + "6556=" + id + SOH + "58=Cancel rejected: order " + id + " is not working" + SOH);
            return;
        }
        write(out, reportHead(order) + "150=4" + SOH + "39=4" + SOH + "14=0" + SOH + "151=0" + SOH);
    }

    /** Sends the levels of one market depth subscription, around the contract's current price, until interrupted. */
    private static class Depth implements Runnable {
        private final OutputStream out;
        private final String head;
        private final Map<String, Double> prices;
        private final String symbol;
        private final String conid;
        private final int rows;
        private final Random random = new Random();

        Depth(OutputStream out, Map<Integer, String> request, Map<String, Double> prices) {
            this.out = out;
            this.prices = prices;
            symbol = String.valueOf(request.get(55));
            conid = request.get(6457);
            head = "35=U" + SOH + "6040=59" + SOH + "6529=" + request.get(6529) + SOH;
            String rows = request.get(264);
            this.rows = Math.max(1, Math.min(100, rows == null ? 10 : Integer.parseInt(rows)));
        }

        @Override
        public void run() {
            try {
                double sent = Double.NaN;
                long due = 0;
                while (!Thread.currentThread().isInterrupted()) {
                    // the best levels are the bid and ask the contract's market data quotes at its current price,
                    // half the spread, a tenth of a percent, from it, and each further level is a spread away; sent
                    // again as soon as the price moves, else every second; a rise sends the asks first, a fall the
                    // bids, so that the book never crosses while its levels come in
                    double last = priceOf(conid, symbol, prices);
                    if (last == sent && System.currentTimeMillis() < due) {
                        Thread.sleep(100);
                        continue;
                    }
                    int first = last > sent ? 1 : 0;
                    sent = last;
                    due = System.currentTimeMillis() + 1000;
                    double spread = Math.max(0.01, last / 1000);
                    for (int side = first, sides = 0; sides < 2; side = 1 - side, sides++) {
                        for (int level = 0; level < rows; level++) {
                            double price = side == 0 ? last - spread / 2 - level * spread : last + spread / 2 + level * spread;
                            if (price <= 0) {
                                continue;
                            }
                            write(out, head + "269=" + side + SOH + "1023=" + level + SOH + "270=" + amount(price) + SOH
                                    + "271=" + 100 * (1 + random.nextInt(50)) + SOH);
                        }
                    }
                }
            } catch (IOException | InterruptedException e) {
                // cancelled, or the client went away
            }
        }
    }

    /** One connection's account: its cash and the quantity held of each symbol, as the fills move them (taken on by the user's next logon). */
    private static class Account {
        double cash = STARTING_CASH;
        /** an advisor's client accounts, by name, made at its logon */
        final Map<String, Account> clients = new LinkedHashMap<>();
        /** an advisor's allocation groups, by name: their members' accounts */
        final Map<String, String[]> groups = new ConcurrentHashMap<>();
        final Map<String, Double> holdings = new ConcurrentHashMap<>();
        /** the security type of each symbol, as the connection last asked its definition (positions name it; STK else) */
        final Map<String, String> types = new ConcurrentHashMap<>();
        /** what the open quantity of each symbol cost, at the prices it was bought (or sold short) at */
        final Map<String, Double> costs = new ConcurrentHashMap<>();
        /** the open subscription's request id and account, null until the client subscribes */
        volatile String reqId;
        volatile String name;
        /** the connection and its prices, set at the logon, where the exercise service sends the account's new values */
        volatile OutputStream out;
        volatile Map<String, Double> prices;
        /** the exercise and lapse requests taken: action, contract id, quantity */
        final java.util.List<String[]> exercises = new java.util.concurrent.CopyOnWriteArrayList<>();

        /**
         * A fill of the quantity (sold negative) at the price: a fill that adds to the position adds its
         * amount to the cost; one that reduces it keeps the cost of what is left a unit; one that turns it
         * over starts the new side's cost at the price.
         */
        void fill(String symbol, double quantity, double price) {
            double held = holdings.getOrDefault(symbol, 0.0);
            double cost = costs.getOrDefault(symbol, 0.0);
            double now = held + quantity;
            if (held == 0 || Math.signum(held) == Math.signum(quantity)) {
                cost += quantity * price;
            } else if (Math.signum(now) == Math.signum(held)) {
                cost = cost / held * now;
            } else {
                cost = now * price;
            }
            holdings.put(symbol, now);
            costs.put(symbol, cost);
        }

        /** The holdings at the current prices */
        double stockMarketValue(Map<String, Double> prices) {
            double value = 0;
            for (Map.Entry<String, Double> h : holdings.entrySet()) {
                value += h.getValue() * worthOf(h.getKey(), prices);
            }
            return value;
        }

        /** The holdings' values at the current prices, each counted whole, short or long */
        double grossPositionValue(Map<String, Double> prices) {
            double value = 0;
            for (Map.Entry<String, Double> h : holdings.entrySet()) {
                value += Math.abs(h.getValue() * worthOf(h.getKey(), prices));
            }
            return value;
        }

        /**
         * What an order's fill moves: the holding of its symbol, or, where the order names a contract id (6457)
         * of another type than a stock (310: an option of the symbol, say), the holding of that contract,
         * "symbol#id", of that type. Either is priced at its contract's price (priceOf).
         */
        String holdingOf(Map<Integer, String> order) {
            String type = order.get(310);
            if (order.get(6457) == null || type == null || type.isEmpty() || type.equals("STK")) {
                return order.get(55);
            }
            String holding = order.get(55) + "#" + order.get(6457);
            types.put(holding, type);
            return holding;
        }

        /** the contract id of a holding: the one it names, else the one worked out from its symbol */
        static String contractIdOf(String holding) {
            int mark = holding.indexOf('#');
            return mark < 0 ? String.valueOf(contractId(holding)) : holding.substring(mark + 1);
        }

        static String symbolOf(String holding) {
            int mark = holding.indexOf('#');
            return mark < 0 ? holding : holding.substring(0, mark);
        }

        /** the units a contract of the holding stands for: an option of the chains sent its definition's multiplier 231 (100), any other 1 */
        static double multiplierOf(String holding) {
            return OPTIONS.containsKey(contractIdOf(holding)) ? 100 : 1;
        }

        /** a contract of the holding at the current price: its contract's price times its multiplier */
        static double worthOf(String holding, Map<String, Double> prices) {
            return priceOf(contractIdOf(holding), symbolOf(holding), prices) * multiplierOf(holding);
        }
    }

    /**
     * The account's values (6070 key, 6071 value; its margin requirements the what-if's shares of its gross position
     * value) and its currency positions (6600 + index of the amount's name).
     */
    private static void sendAccount(OutputStream out, Account account, Map<String, Double> prices) throws IOException {
        double cash = account.cash;
        double stocks = account.stockMarketValue(prices);
        double netLiquidation = cash + stocks;
        String head = "35=U" + SOH + "6040=59" + SOH + "6529=" + account.reqId + SOH + "1=" + account.name + SOH + "15=USD" + SOH;
        String[][] values = {
            {"NetLiquidation", amount(netLiquidation)},
            {"TotalCashValue", amount(cash)},
            {"EquityWithLoanValue", amount(netLiquidation)},
            {"AvailableFunds", amount(netLiquidation)},
            {"BuyingPower", amount(4 * netLiquidation)},
            {"ExcessLiquidity", amount(netLiquidation)},
            {"GrossPositionValue", amount(account.grossPositionValue(prices))},
            {"InitMarginReq", amount(account.grossPositionValue(prices) * INITIAL_MARGIN)},
            {"MaintMarginReq", amount(account.grossPositionValue(prices) * MAINTENANCE_MARGIN)},
        };
        for (String[] v : values) {
            write(out, head + "6070=" + v[0] + SOH + "6071=" + v[1] + SOH);
        }
        for (String currency : new String[] {"USD", "BASE"}) {
            write(out, head.replace("15=USD", "15=" + currency) + "6601=" + amount(cash) + SOH + "6602=" + amount(cash)
                    + SOH + "6604=" + amount(stocks) + SOH + "6608=" + amount(netLiquidation) + SOH + "6611=1" + SOH);
        }
        // each contract position, a closed one (quantity 0) too: the contract as a definition names it,
        // quantity 53, average cost 6 (unrounded: what the fills cost a contract, its multiplier's units), market price 31 (a unit's),
        // market value 6604 and unrealized P&L 6609
        for (Map.Entry<String, Double> h : account.holdings.entrySet()) {
            String symbol = Account.symbolOf(h.getKey());
            double quantity = h.getValue();
            double price = priceOf(Account.contractIdOf(h.getKey()), symbol, prices);
            double cost = account.costs.getOrDefault(h.getKey(), 0.0);
            write(out, head + "6457=" + Account.contractIdOf(h.getKey()) + SOH + "55=" + symbol + SOH + "310="
                    + account.types.getOrDefault(h.getKey(), "STK") + SOH + "306=SMART" + SOH
                    + "53=" + amount(quantity) + SOH + "6=" + String.format(java.util.Locale.ROOT, "%.6f", quantity == 0 ? 0 : cost / quantity) + SOH
                    + "31=" + amount(price) + SOH + "6604=" + amount(quantity * Account.worthOf(h.getKey(), prices)) + SOH
                    + "6609=" + amount(quantity * Account.worthOf(h.getKey(), prices) - cost) + SOH + definitionOf(h.getKey()) + moneyOf(h.getKey(), prices.getOrDefault(symbol, startingPrice(symbol))));
        }
    }

    /** the contract's current price: an option of the chains sent at its value at its symbol's price, any other contract at its symbol's */
    static double priceOf(String conid, String symbol, Map<String, Double> prices) {
        double price = prices.getOrDefault(symbol, startingPrice(symbol));
        String[] option = OPTIONS.get(conid);
        return option == null ? price : optionValue(option, price);
    }

    /** the options of the chains sent, by contract id: strike, right ('1' call, '0' put) and expiry (yyyyMMdd) */
    static final Map<String, String[]> OPTIONS = new ConcurrentHashMap<>();

    /** the expiry 6445, strike 6453, right 6454 and multiplier 231 of the position's option (a contract of the chains sent), as its definition names them; nothing for any other contract */
    private static String definitionOf(String holding) {
        String[] option = OPTIONS.get(Account.contractIdOf(holding));
        return option == null ? "" : "6445=" + option[2] + SOH + "6453=" + option[0] + SOH + "6454=" + option[1] + SOH + "231=100" + SOH;
    }

    /**
     * Whether the position's option (a contract of the chains sent) is in the money at the underlying's price:
     * "6767=Y" or "6767=N" (a call below the price, a put above it; a chosen tag: the client code gives no wire form
     * for the server's word on it); nothing for any other contract.
     */
    private static String moneyOf(String holding, double price) {
        String[] option = OPTIONS.get(Account.contractIdOf(holding));
        if (option == null) {
            return "";
        }
        double strike = Double.parseDouble(option[0]);
        return "6767=" + ((option[1].equals("1") ? price > strike : price < strike) ? "Y" : "N") + SOH;
    }

    /**
     * An option's value at the underlying's price: Black-Scholes at a volatility of 30%, no interest or
     * dividend, to the end of its expiry day; its intrinsic value once that is past.
     */
    static double optionValue(String[] option, double price) {
        double strike = Double.parseDouble(option[0]);
        boolean call = option[1].equals("1");
        double years = (java.time.LocalDate.parse(option[2], java.time.format.DateTimeFormatter.BASIC_ISO_DATE).plusDays(1)
                .atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() - System.currentTimeMillis()) / (365D * 24 * 60 * 60 * 1000);
        if (years <= 0) {
            return Math.max(0, call ? price - strike : strike - price);
        }
        double sd = 0.3 * Math.sqrt(years);
        double d1 = (Math.log(price / strike) + sd * sd / 2) / sd;
        double d2 = d1 - sd;
        return call ? price * normal(d1) - strike * normal(d2) : strike * normal(-d2) - price * normal(-d1);
    }

    /** the standard normal distribution up to x (Zelen and Severo's approximation) */
    private static double normal(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double tail = Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI)
                * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? 1 - tail : tail;
    }

    private static String amount(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", value);
    }

    /** Reads one FIX.4.1 message and returns its fields, or null at the end of the stream. */
    private static Map<Integer, String> readMessage(InputStream in) throws IOException {
        String kind = readField(in);
        String length = readField(in);
        if (kind == null || length == null) {
            return null;
        }
        // The trailer "10=nnn" plus its separator, 7 bytes, is read with the body, but its
        // checksum is never checked. A message with a wrong checksum is still taken here, where a
        // FIX engine discards it.
        byte[] body = in.readNBytes(Integer.parseInt(length.substring(2)) + 7);
        Map<Integer, String> fields = new LinkedHashMap<>();
        for (String f : new String(body, StandardCharsets.ISO_8859_1).split(String.valueOf(SOH))) {
            int eq = f.indexOf('=');
            if (eq > 0) {
                fields.put(Integer.valueOf(f.substring(0, eq)), f.substring(eq + 1));
            }
        }
        return fields;
    }

    private static String readField(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != SOH) {
            if (c < 0) {
                return null;
            }
            sb.append((char) c);
        }
        return sb.toString();
    }

    private static synchronized void write(OutputStream out, String body) throws IOException {
        String text = "8=FIX.4.1" + SOH + "9=" + body.length() + SOH + body;
        int sum = 0;
        for (int i = 0; i < text.length(); i++) {
            sum += text.charAt(i);
        }
        text += "10=" + String.format("%03d", sum % 256) + SOH;
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 4001;
        StubServer server = new StubServer(port);
        server.startNews(port + 1);
        server.startExercise(port + 2, new java.io.File(System.getProperty("exercise.keystore", "stand-in.p12")));
        System.out.println("Stub server listening on port " + server.getPort() + ", news on " + server.getNewsPort()
                + ", exercise on " + server.getExercisePort());
        server.run();
    }

    /** The accounts of the users logged on, by account name */
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    /** The path of the exercise service, and of its test address */
    public static final String EXERCISE_PATH = "/exercise/request";
    public static final String EXERCISE_TEST_PATH = "/exercise-test/request";
    /** The password of the exercise service's key store */
    public static final String KEYSTORE_PASSWORD = "stand-in";
    private com.sun.net.httpserver.HttpsServer exercise;

    /**
     * Starts the option exercise service (HTTPS, as the program calls it, on this machine; port 0 takes a free one).
     * Its key, for localhost, is made anew in the key store file (PKCS12, KEYSTORE_PASSWORD) by the JDK's keytool;
     * the program trusts it when the file is its trust store.
     */
    public void startExercise(int port, java.io.File keyStore) throws IOException {
        keyStore.delete();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stand-in",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost", "-ext",
                "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass",
                KEYSTORE_PASSWORD).redirectErrorStream(true).start();
        try {
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make the exercise service's key");
            }
            java.security.KeyStore keys = java.security.KeyStore.getInstance("PKCS12");
            try (InputStream in = new java.io.FileInputStream(keyStore)) {
                keys.load(in, KEYSTORE_PASSWORD.toCharArray());
            }
            javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, KEYSTORE_PASSWORD.toCharArray());
            javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            exercise = com.sun.net.httpserver.HttpsServer.create(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            exercise.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
        } catch (InterruptedException | java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        exercise.createContext(EXERCISE_PATH, this::serveExercise);
        exercise.createContext(EXERCISE_TEST_PATH, this::serveExercise);
        exercise.start();
    }

    public int getExercisePort() {
        return exercise.getAddress().getPort();
    }

    /**
     * Answers an exercise service request (form fields username, password, account, action, conid, numofcontracts):
     * the actions B and C with the account's exercise and lapse requests (a ListOfExerciseRequests of
     * jxmlable.ExerciseRequest: conid, acctId, quantity; B its exercises only), D (exercise) and E (lapse) of a
     * number of an option's contracts by taking them off the account's position of the contract whose id is the
     * conid, answered with an empty reply, after which the account's values are sent again on its connection. A
     * request of an account not logged on, or of more contracts than the account holds, is answered with
     * an error (ERROR, its type and description). The stand-in's contracts carry no strike or underlying, so an
     * exercise delivers nothing for the contracts; it ends them, as a lapse does.
     */
    private void serveExercise(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).trim(), form);
        Account account = accounts.get(String.valueOf(form.get("account")));
        String action = String.valueOf(form.get("action"));
        String answer;
        if (account == null) {
            answer = "<ERROR type=\"account\">Unknown account " + form.get("account") + "</ERROR>";
        } else if (action.equals("B") || action.equals("C")) {
            StringBuilder list = new StringBuilder("<ListOfExerciseRequests>");
            for (String[] e : account.exercises) {
                if (action.equals("C") || e[0].equals("D")) {
                    list.append("<jxmlable.ExerciseRequest><conid>").append(e[1]).append("</conid><acctId>").append(account.name)
                            .append("</acctId><quantity>").append(e[2]).append("</quantity></jxmlable.ExerciseRequest>");
                }
            }
            answer = list + "</ListOfExerciseRequests>";
        } else if (action.equals("D") || action.equals("E")) {
            answer = exercise(account, action, form.get("conid"), form.get("numofcontracts"));
        } else {
            answer = "<ERROR type=\"action\">Unknown action " + action + "</ERROR>";
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Takes the contracts off the account's position of the contract, records the request; empty, or the error. */
    private static String exercise(Account account, String action, String conid, String quantity) throws IOException {
        String symbol = null;
        for (String held : account.holdings.keySet()) {
            if (Account.contractIdOf(held).equals(conid)) {
                symbol = held;
            }
        }
        int contracts = (int) parseLong(quantity, 0);
        synchronized (account) {
            double position = symbol == null ? 0 : account.holdings.get(symbol);
            if (contracts <= 0 || position < contracts) {
                return "<ERROR type=\"position\">" + (action.equals("D") ? "Exercise" : "Lapse") + " of " + quantity
                        + " contracts of " + conid + ": the account holds " + (long) position + "</ERROR>";
            }
            account.holdings.put(symbol, position - contracts);
            // what is left keeps its cost a contract
            account.costs.computeIfPresent(symbol, (held, cost) -> cost / position * (position - contracts));
            account.exercises.add(new String[] {action, conid, String.valueOf(contracts)});
        }
        if (account.reqId != null) {
            sendAccount(account.out, account, account.prices);
        }
        return "";
    }

    /**
     * The data farms the logon reply names (6769, name:type entries split by commas; a chosen form, no line of the
     * client code gives one): the market data farm and the news farm, whose news ticks come with market data.
     */
    static final String FARMS = "6769=mdfarm:MARKET_DATA,NEWS:MARKET_DATA" + SOH;

    /** The path of the news servlet */
    public static final String NEWS_PATH = "/reuters_jsp/ClientServlet";
    private com.sun.net.httpserver.HttpServer news;

    /** The news session the logon grants a user: its URL key, and the fingerprint worked out from the key. */
    static String newsKey(String user) {
        return "news-" + user;
    }

    static String newsFingerprint(String key) {
        return Integer.toHexString(String.valueOf(key).hashCode());
    }

    /** Starts the news service (the news servlet, plain HTTP on this machine); port 0 takes a free one. */
    public void startNews(int port) throws IOException {
        news = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        news.createContext(NEWS_PATH, this::serveNews);
        news.createContext(RSS_PATH, StubServer::serveFeed);
        news.createContext(UPLOAD_PATH, StubServer::serveUpload);
        news.createContext(POPUP_PATH, StubServer::servePopupImage);
        news.createContext(SSO_PATH, StubServer::serveFeatureStat);
        news.start();
    }

    /** The path of the single sign-on pages (the setting sso.url), of which the feature usage statistics server is one */
    public static final String SSO_PATH = "/sso";

    /**
     * Takes a feature usage report (action=FeatureStat in the query, a POST of the form fields account,
     * tws_version, feature_id, feature_version), prints it and answers "OK"; any other request gets 400.
     */
    private static void serveFeatureStat(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), form);
        readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), form);
        if (!"POST".equals(exchange.getRequestMethod()) || !"FeatureStat".equals(form.get("action")) || form.get("feature_id") == null) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        System.out.println("Feature used: " + form.get("feature_id") + " " + form.get("feature_version") + " by " + form.get("account")
                + " (version " + form.get("tws_version") + ")");
        byte[] ok = "OK\n".getBytes(StandardCharsets.US_ASCII);
        exchange.sendResponseHeaders(200, ok.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(ok);
        }
    }

    /** The path of the demo popups' images (the program's site.url page demo/popups/) */
    public static final String POPUP_PATH = "/demo/popups/";

    /**
     * Answers an image request (POPUP_PATH and a name.png) with a PNG of 420 by 240 pixels that shows the
     * popup's name in words (chart.png: "Chart"), drawn when asked; another name gets 404.
     */
    private static void servePopupImage(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(POPUP_PATH.length());
        if (!name.matches("[a-z_]+\\.png")) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        String words = name.substring(0, name.length() - 4).replace('_', ' ');
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(420, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(0x1f4e79));
        g.fillRect(0, 0, 420, 240);
        g.setColor(java.awt.Color.WHITE);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 26));
        g.drawString(Character.toUpperCase(words.charAt(0)) + words.substring(1), 30, 90);
        g.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 16));
        g.drawString("A demo account trades on sample data.", 30, 130);
        g.dispose();
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", body);
        System.out.println("Demo popup image sent: " + name);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, body.size());
        try (OutputStream out = exchange.getResponseBody()) {
            body.writeTo(out);
        }
    }

    /** The path of the diagnostics upload (Help > Report a Problem's bundle) */
    public static final String UPLOAD_PATH = "/diagnostics/upload";

    /**
     * Takes a diagnostics bundle (a POST of its bytes, the query's user and file naming it) into
     * target/uploads as user.file, and answers 200; a request that is no POST or names no file gets 400.
     */
    private static void serveUpload(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), form);
        String file = new java.io.File(form.getOrDefault("file", "")).getName();
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (!"POST".equals(exchange.getRequestMethod()) || file.isEmpty()) {
            exchange.sendResponseHeaders(400, -1);
            return;
        }
        java.io.File dir = new java.io.File("target", "uploads");
        dir.mkdirs();
        java.nio.file.Files.write(new java.io.File(dir, new java.io.File(form.getOrDefault("user", "")).getName() + "." + file).toPath(), body);
        System.out.println("Diagnostics upload of " + form.get("user") + ": " + file + ", " + body.length + " bytes");
        exchange.sendResponseHeaders(200, -1);
    }

    /** The path of the RSS feeds */
    public static final String RSS_PATH = "/rss";

    /** Answers a feed request (the tag in the query's s field) with an RSS 2.0 feed of the tag's headline, dated now. */
    private static void serveFeed(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), form);
        String tag = form.getOrDefault("s", "").replace("&", "&amp;").replace("<", "&lt;");
        String date = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", java.util.Locale.US).format(new java.util.Date());
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>News of " + tag
                + "</title><link>http://localhost" + RSS_PATH + "</link><description>Headlines of " + tag + "</description>"
                + "<item><title>" + tag + " trading update</title><link>http://localhost" + RSS_PATH + "?s=" + tag + "</link>"
                + "<guid>N" + contractId(tag) + "</guid><pubDate>" + date + "</pubDate></item></channel></rss>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public int getNewsPort() {
        return news.getAddress().getPort();
    }

    /**
     * Answers a news request (form fields in the query or the posted body: cmd, url_key, fingerprint,
     * query): for the "details" command the article of the event id in the query as properties
     * (headline, content), zipped when asked; for "article" the same article as an HTML page; for
     * "top" and "history" the headlines of the contracts the query names (content; see headlines). A
     * request whose fingerprint does not match its URL key is refused (error_code).
     */
    private void serveNews(com.sun.net.httpserver.HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        readForm(exchange.getRequestURI().getRawQuery(), form);
        readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), form);
        java.util.Properties answer = new java.util.Properties();
        String key = form.get("url_key");
        String cmd = form.get("cmd");
        String id = form.getOrDefault("query", "");
        if (key == null || !newsFingerprint(key).equals(form.get("fingerprint"))) {
            answer.setProperty("error_code", "News session refused");
        } else if ("details".equals(cmd) || "article".equals(cmd)) {
            answer.setProperty("headline", "News article " + id);
            answer.setProperty("content", "The text of news article " + id + ", sent to " + key + ".");
        } else if ("top".equals(cmd) || "history".equals(cmd)) {
            answer.setProperty("content", headlines(id, "history".equals(cmd) ? 3 : 0));
        } else {
            answer.setProperty("error_code", "Unknown news command " + cmd);
        }
        java.io.ByteArrayOutputStream body = new java.io.ByteArrayOutputStream();
        if ("article".equals(cmd) && answer.getProperty("error_code") == null) {
            body.write(("<html><body><h2>" + answer.getProperty("headline") + "</h2><p>" + answer.getProperty("content")
                    + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        } else if ("true".equals(form.get("zip"))) {
            java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(body);
            zip.putNextEntry(new java.util.zip.ZipEntry("answer.properties"));
            answer.store(zip, null);
            zip.closeEntry();
            zip.close();
        } else {
            answer.store(body, null);
        }
        exchange.sendResponseHeaders(200, body.size());
        try (OutputStream out = exchange.getResponseBody()) {
            body.writeTo(out);
        }
    }

    /**
     * The headlines of the contracts a headline request names (its query: contract code, time of
     * the last headline, provider, for each contract, split by '|'): for each contract one dated now, or,
     * for a history request (hours above 0), one at each of that many whole hours before this one, as
     * lines of id, time (yyyyMMdd-HH:mm:ss), level, alert, provider, contract codes and headline.
     */
    static String headlines(String query, int hours) {
        String[] f = query.split("[|]", -1);
        long hour = System.currentTimeMillis() / 3600000 * 3600000;
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i + 2 < f.length; i += 3) {
            String code = f[i];
            for (int h = hours == 0 ? 0 : 1; h <= hours; h++) {
                String time = new java.text.SimpleDateFormat("yyyyMMdd-HH:mm:ss")
                        .format(new java.util.Date(hours == 0 ? System.currentTimeMillis() : hour - h * 3600000L));
                lines.append("H").append(code).append('-').append(time.replace(":", "").replace("-", "")).append('|').append(time)
                        .append("|0|0|").append(f[i + 2]).append('|').append(code).append(hours == 0 ? "|News of contract " : "|Earlier news of contract ")
                        .append(code).append('\n');
            }
        }
        return lines.toString();
    }

    private static void readForm(String text, Map<String, String> form) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Acknowledges an OATS report submission by its request id; one with no symbol is refused (58). */
    private static void acknowledgeReport(OutputStream out, Map<Integer, String> report) throws IOException {
        String head = "35=U" + SOH + "6040=59" + SOH + "320=" + report.get(320) + SOH + "6759=OATS" + SOH;
        if (report.get(55) == null || report.get(55).isEmpty()) {
            write(out, head + "58=OATS report refused: no symbol" + SOH);
        } else {
            write(out, head);
        }
    }
}
