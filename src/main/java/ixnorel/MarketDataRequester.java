package ixnorel;

import jclient.ClientContext;
import jclient.Instrument2;

import solleza.settings.DataType;
import solleza.update.UpdatePublisher;

/**
 * One API client's live bars of a contract (a RealTimeBarsRequest): the historical data server's
 * five-second bars of the contract, as RealTimeBarSubscription asks for and sends them. The
 * client's connection keeps it under the request id, the instrument's publisher among its live bar
 * subscriptions, until the request ends or the client goes away.
 */
class MarketDataRequester extends RealTimeBarSubscription {
    private final Instrument2 instrument;
    private final RealTimeBarsRequest request;
    /**
     * One subscriber object per requester, so the remove in resume finds the same instance that
     * was added.
     */
    private final UpdatePublisher.Subscriber liveBars = new UpdatePublisher.Subscriber() {
        public DataType getDataType() {
            return request.getWhatToShow().getDataType();
        }

        public int getId() {
            return request.getRequestId();
        }

        public boolean isRegularHours() {
            return request.isSnapshot();
        }
    };

    MarketDataRequester(Instrument2 instrument, RealTimeBarsRequest request) {
        super(instrument, request);
        this.instrument = instrument;
        this.request = request;
        // Added on construction and removed only in resume; without that removal the publisher
        // keeps counting the bars.
        ClientContext.getInstance().getUpdateManager().publisherFor(instrument).add(liveBars);
    }

    /** its bars still come: the client's connection keeps it under the request id */
    public boolean isActive() {
        // An identity check, so a newer requester stored under the same id makes this one
        // inactive.
        return request.connection.getMarketDataRequester(request.getRequestId()) == this;
    }

    /** the bars stop, and the instrument's publisher no longer counts them */
    @Override
    public void resume() {
        super.resume();
        ClientContext.getInstance().getUpdateManager().publisherFor(instrument).remove(liveBars);
    }
}
