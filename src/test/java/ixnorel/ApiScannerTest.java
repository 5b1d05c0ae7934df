/*
 * Runs an API scanner subscription and its cancel on a logged-on session, with an anonymous
 * ApiContext in place of a connected client. Only a few of that context's methods do any work.
 * sendError and reportUpdate push into two bounded queues the test thread reads. register,
 * unregister and isRequestActive keep a concurrent map from request id to scan session, and every
 * other method is an empty or null stub. The test processes a subscribe request, waits for the
 * first reported session, checks its contracts' ids and order, then processes a cancel for the
 * same request id.
 */
package ixnorel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jclient.ClientContext;
import jclient.Instrument2;
import jclient.LogSettings;
import jclient.ServerLogon;
import scanner.ContractRequest;
import scanner.ScanParameterResponse;
import stubserver.StubServer;

/**
 * An API client's scanner subscription (top % gainers of US stocks, 3 rows) runs a market scanner
 * on the server stand-in: once the scanner parameters are in, the scan is subscribed, its ranked
 * contracts are defined by their ids, and the client is reported the results, each defined; its
 * cancel request ends it, and the scanner no longer reaches the session.
 */
class ApiScannerTest {
    @Test
    void scannerSubscriptionReportsTheRankedContractsDefined() throws Exception {
        // Each queue is bounded at 100, and add throws IllegalStateException if one is ever full.
        BlockingQueue<ApiScanSession> updates = new ArrayBlockingQueue<>(100);
        BlockingQueue<String> errors = new ArrayBlockingQueue<>(100);
        ApiContext client = new ApiContext() {
            // Maps request id to scan session; the cancel assertion reads this map through
            // isRequestActive.
            private final Map<Integer, ApiScanSession> sessions = new ConcurrentHashMap<>();
            public int getClientId() { return 7; }
            public int getClientVersion() { return 49; }
            public LogSettings getLogSettings() { return new LogSettings(); }
            public String getAccount() { return null; }
            public void subscribeAccount(String account, MessageHandler request) { }
            public void unsubscribeAccount() { }
            public void log(String text, int level) { }
            // Errors are kept as display text so the last assertion can search it for "cancelled".
            public void sendError(int id, CodeMsgPair error) { errors.add(error.getDisplayMsg()); }
            public String getPrefix() { return "7"; }
            public Map<Integer, ApiScanSession> getScanSessions() { return sessions; }
            public void register(int requestId, ApiScanSession session) { sessions.put(requestId, session); }
            // Removal goes through values() because only the session is given; it drops one entry
            // mapped to that session.
            public void unregister(ApiScanSession session) { sessions.values().remove(session); }
            public boolean isRequestActive(int requestId) { return sessions.containsKey(requestId); }
            public void applyParameters(ScanParameterResponse parameters) { }
            // Every report is queued, but the test waits only for the first.
            public void reportUpdate(ApiScanSession session) { updates.add(session); }
            public boolean registerRequest(int id, String contractKey, MessageHandler request) { return true; }
            public void removeMktDataRequest(int id) { }
            public void removeMktDepthRequest(int id) { }
            public OptionChain removeOptionChainRequest(int id) { return null; }
            public void cancelOptionChain(OptionChain chain) { }
            public void sendExecution(int requestId, talrenex.ExecReportElement fill) { }
            public void sendExecutionsEnd(int requestId) { }
            public boolean isClosed() { return false; }
            public void sendMarketDepth(int tickerId, int level, int operation, int side, double price, int size, jclient.MarketDepth book) { }
            public void sendMarketDepthL2(int tickerId, int level, String marketMaker, int operation, int side, double price, int size, jclient.MarketDepth book) { }
            public boolean hasMarketDepth(int id) { return false; }
            public void addMarketDepth(int id, int rows) { }
            public void startMktDepth(int id, jclient.MarketDepth depth) { }
            public void register(int requestId, RealTimeBarSubscription subscription) { }
            public void endRequest(int requestId) { }
            public void sendRealTimeBar(int requestId, String time, String open, String high, String low, String close, String volume, String wap, int count) { }
            public MarketDataRequester getMarketDataRequester(int id) { return null; }
            public void sendContractData(int requestId, jclient.Instrument2 contract, feature.liquidhours.ScheduleSource hours) { }
            public void sendBondContractData(int requestId, jclient.Instrument2 contract) { }
            public void sendContractDataEnd(int requestId) { }
            public void sendOptionComputation(int tickerId, double impliedVol, double delta, double optionPrice, double underlyingPrice, double gamma, double vega) { }
            public void sendAlgoExchanges(int requestId, jclient.Instrument2 contract, norrivio.algo.AlgoExchanges exchanges) { }
            public void sendOpenOrder(jclient.Cell order) { }
            public void sendOrderStatus(jclient.Cell order) { }
            public void sendModelValue(int requestId, double value, int model, int tickType) { }
            public boolean isFrozenDataEnabled() { return false; }
            public void setFrozenDataEnabled(boolean enabled) { }
            public void startFrozenData() { }
            public void stopFrozenData() { }
            public void sendMarketDataType(int tickerId, EServer.MktDataType type) { }
            public void sendSnapshotEnd(int tickerId) { }
            public void sendHistoricalData(int requestId, String start, String end, java.util.List<String[]> bars) { }
            public boolean hasTicker(int tickerId) { return false; }
            public void releaseTicker(int tickerId) { }
            public void subscribeCombo(int tickerId, jclient.MarketData data, ixnorel.ContractRequest request) { }
            public feature.market.MarketListener lookupMarket(int tickerId) { return null; }
            public RequestQueues getRequestQueues() { return null; }
            public TopDataSubscription subscribe(int tickerId, boolean apiRequest) { return null; }
            public boolean isSubscribed(int tickerId) { return false; }
            public void removeSubscription(TopDataSubscription subscription) { }
            public TimedQueue getTimedQueue() { return null; }
            public void sendRecord(TopDataSubscription subscription, int tickerId, jclient.TopRecord record, java.util.Set genericTicks) { }
            public void sendSnapshot(TopDataSubscription subscription, int tickerId, jclient.TopRecord record) { }
            public void sendResult(int tickerId, jclient.Instrument2 instrument, jclient.ResultEvent result, java.util.Set genericTicks) { }
            public void sendTop(int tickerId, double lastPrice, double bid, double lastSize, double low, double ask, double bidSize, double askSize, double last) { }
        };
        // try-with-resources closes the logon even when an assertion fails.
        try (ServerLogon logon = new ServerLogon("scan")) {
            logon.connect();
            // Clearing the parameters keeps the request from reusing any left by an earlier test.
            ClientContext.getInstance().getScannerManager().clearParameters();
            ScannerRequest request = new ScannerRequest(client);
            // Uses request id 41; the cancel below names the same id.
            request.parseFields(41, "TOP-PERC-GAIN_STK_STK.US_*_3", null, null);
            request.process();
            // Waits up to 20 seconds for the first report; null means none came.
            ApiScanSession session = updates.poll(20, TimeUnit.SECONDS);
            assertNotNull(session, "no scan results reported to the client");
            assertEquals(3, session.getContractCount());
            // Starting at Double.MAX_VALUE lets the first gain pass. Each later gain must be no
            // greater than the one before, so ties are allowed.
            double previous = Double.MAX_VALUE;
            for (int i = 0; i < 3; i++) {
                ContractRequest entry = (ContractRequest) session.getContracts().asList().get(i);
                Instrument2 contract = entry.getContract();
                // Each contract's id must match the one the server derives from its symbol.
                assertEquals(StubServer.contractId(contract.getSymbol()), contract.getConid(), "not defined by its id");
                // The distance text is parsed as the gain; text that is not a number would throw
                // NumberFormatException.
                double change = Double.parseDouble(entry.getScanContract().getDistance());
                assertTrue(change <= previous, "not ranked by their gain");
                previous = change;
            }
            // Checked before the cancel, since the cancel itself queues an error message.
            assertTrue(errors.isEmpty(), "errors sent: " + errors);
            ScanCancelRequest cancel = new ScanCancelRequest(client);
            // The same id 41, with null for the fields a cancel does not use.
            cancel.parseFields(41, null, null, null);
            cancel.process();
            // The context's map no longer holds id 41, so unregister has run.
            assertFalse(client.isRequestActive(41), "the subscription was not cancelled");
            // The scanner manager is keyed by the session's scan id, so its absence shows the
            // session was taken off the scanner.
            assertFalse(ClientContext.getInstance().getScannerManager().containsKey(session.getScanId()),
                    "the closed session still gets the scanner's callbacks");
            // poll returns the message queued by the cancel; an empty queue would give null and
            // throw NullPointerException here.
            assertTrue(errors.poll().contains("cancelled"));
        }
    }
}
