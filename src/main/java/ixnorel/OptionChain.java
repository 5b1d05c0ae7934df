package ixnorel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

import solleza.QueryProcessor;
import solleza.QueryType;
import solleza.settings.BarSize;
import solleza.settings.BarSizes;
import solleza.xml.Bar;
import solleza.xml.Events;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.RequestId;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

/**
 * The option chain of an underlying an API client asked for; it ends when cancelled. Made for a
 * historical data request, it is the download of the request's bars: one query of the contract's
 * bars over the request's period goes to the historical data server, and the bars that answer it
 * go back to the client.
 */
public class OptionChain {
    /**
     * The server's time form: four-digit year, month and day, a dash, then 24-hour time;
     * serverTime writes it in UTC.
     */
    private static final String SERVER_TIME = "yyyyMMdd-HH:mm:ss";

    private final Instrument2 underlying;
    /**
     * Read when each result set comes in; once set, the download ends and sends no more bars.
     */
    private boolean cancelled;

    public OptionChain(Instrument2 underlying) {
        this.underlying = underlying;
    }

    /** starts the download of the request's bars of the contract */
    public OptionChain(Instrument2 contract, HistoricalRequest request) {
        // The download starts inside the constructor, so its query may go out before the caller
        // holds the chain.
        this(contract);
        new Download(request).start();
    }

    public void cancel() {
        cancelled = true;
        Log.info("API option chain of " + underlying + " cancelled");
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** the query of one historical data request, answered under its own processor name */
    private class Download implements QueryProcessor {
        private final HistoricalRequest request;
        private final ApiContext client;
        private final String name;

        Download(HistoricalRequest request) {
            this.request = request;
            this.client = request.connection;
            this.name = "apiHistorical" + client.getClientId() + "_" + request.getMessageType();
        }

        void start() {
            // Clients from MIN_VERSION_BAR_SIZE on name the bar size as text; older ones send a
            // code.
            BarSize barSize = request.getVersion() >= HistoricalRequest.MIN_VERSION_BAR_SIZE
                    ? BarSizes.find(request.getBarSizeSettingStr(), false) : BarSizes.forCode(request.getBarSizeSetting());
            // A request the client will not register is answered with error 386, and no query,
            // count or processor is set up.
            if (!client.registerRequest(request.getMessageType(), name, request)) {
                request.sendError(ApiErrors.ERROR_386);
                return;
            }
            // Counted as running from here on; end removes it.
            ApiContext.historicalRequests.add(this);
            Query query = new Query();
            // The id carries the same name the processor is registered under below.
            query.setId(new RequestId("BARS", String.valueOf(underlying.getConid()), request.getMessageType()).withClientName(name).toString());
            query.setConid(String.valueOf(underlying.getConid()));
            query.setSymbol(underlying.getSymbol());
            query.setSecType(underlying.getSecType());
            query.setExchange(underlying.getExchange());
            query.setCurrency(underlying.getCurrency());
            query.setExpiry(underlying.getExpiry());
            query.setBarSize(barSize.getName());
            query.setBarSeconds(barSize.getSeconds());
            // Both ends of the period go out in UTC, while dateOf writes the local zone for the
            // client.
            query.setBeginTime(serverTime().format(request.getStartDate().getTime()));
            query.setEndTime(serverTime().format(request.getEndDate().getTime()));
            query.setRegularHoursOnly(request.isUseRth());
            query.setRequestor("API");
            ClientContext session = client.getSession();
            // Registered before the query is sent, so an answer that comes at once finds its
            // processor.
            session.getQueryProcessors().register(name, this);
            // Not sent: end undoes the registration and the count before the client gets error
            // 366.
            if (!session.sendQuery(query, null)) {
                end();
                request.sendError(ApiErrors.ERROR_366.withText("not connected"));
            }
        }

        /** the request leaves the running ones */
        private void end() {
            // Undoes what start set up: the processor, the count, then the ticker of the request's
            // id.
            client.getSession().getQueryProcessors().unregister(name);
            ApiContext.historicalRequests.remove(this);
            client.releaseTicker(request.getMessageType());
        }

        public int getSessionId() {
            return request.getMessageType();
        }

        public QueryType getType() {
            return QueryType.HISTORICAL;
        }

        /** the query asks for no live data, so no ticker id answers it */
        public void onTickerId(RequestId queryId, ResultSetTickerId tickerId) {
        }

        /** the bars go to the client, their times in the request's date format */
        public void onResultSet(RequestId queryId, ResultSet resultSet) {
            // Cancelled or closed: the download ends and the bars of this set are dropped.
            if (cancelled || client.isClosed()) {
                end();
                return;
            }
            List<String[]> bars = new ArrayList<>();
            Events events = resultSet.getEvents();
            for (int i = 0; i < events.size(); i++) {
                // Only Bar events become rows; all other events are skipped.
                if (events.get(i) instanceof Bar) {
                    Bar bar = (Bar) events.get(i);
                    // A row holds, in this order: time, open, high, low, close, volume, average,
                    // gap flag, count.
                    bars.add(new String[] {dateOf(bar.getStartMillis()), bar.getOpen(), bar.getHigh(), bar.getLow(), bar.getClose(),
                            bar.getVolume(), Log.notNull(bar.getWeightedAvg()), String.valueOf(bar.isGapped()), bar.getCount()});
                }
            }
            // The last set ends the request before its bars go out, so it no longer counts as
            // running once the client has them; earlier sets are sent without ending it.
            if (resultSet.isComplete()) {
                end();
            }
            // Every set is sent, even one with no bars, with the request's whole period as its
            // start and end.
            client.sendHistoricalData(request.getMessageType(), dateOf(request.getStartDate().getTimeInMillis()),
                    dateOf(request.getEndDate().getTimeInMillis()), bars);
        }

        /**
         * Both error paths end the download and answer with error 162 carrying the server's
         * message.
         */
        public void handleError(RequestId queryId, QueryError error) {
            onError(queryId, error);
        }

        public void onError(RequestId queryId, QueryError error) {
            end();
            request.sendError(ApiErrors.ERROR_162.withText(error.getMessage()));
        }

        /** the time as "yyyyMMdd  HH:mm:ss" in the local zone, or in seconds since 1970 for the epoch format */
        private String dateOf(long millis) {
            // In the epoch format, 90061000 ms is sent as "90061"; a new formatter is made on each
            // call because SimpleDateFormat is not thread-safe.
            return request.getFormatDate() == HistoricalRequest.FORMAT_DATE_EPOCH ? String.valueOf(millis / 1000)
                    : new SimpleDateFormat("yyyyMMdd  HH:mm:ss").format(new Date(millis));
        }
    }

    private static SimpleDateFormat serverTime() {
        // A new formatter on each call, because SimpleDateFormat keeps state and is not
        // thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(SERVER_TIME);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
