package ixnorel;

import lannovio.BookLevel;
import lannovio.BookSide;
import lannovio.DepthRow;
import jclient.ClientContext;
import jclient.Instrument2;
import jclient.MarketDepth;
import jclient.UpdateListener;
import jclient.UpdateSource;

/**
 * ApiDepthSubscription. <br>
 * Describes client specific subscription to a market depth of given instrument
 * where client identifies subscription by ticker id. <br>
 * Sends the complete book up to the requested number of rows once and then
 * forwards the subsequent book updates within that depth. <br>
 * Implements the market depth listener that is called with each data change
 * on server side that is re-sent to respective client.
 */
public class ApiDepthSubscription implements UpdateListener {

	/**
	 * returns instrument which market depth the view subscribed to.
	 * 
	 * @return the subscribed instrument
	 */
	public Instrument2 getContract() {
		// Null until subscribe runs.
		return contract;
	}

	/** Context the data is sent to. */
	private ApiContext owner;
	/** Ticker id, ie. id of notification returned to gui. */
	private int tickerId;
	/** Max depth of orderbook to send to the client. */
	private int maxDepth;
	/** Instrument data. */
	private Instrument2 contract;
	/**
	 * False until the full book has been sent. Subscribe and a halt reset it, so the next event
	 * sends the full book again.
	 */
	private boolean bookSent;

	/**
	 * @param owner context the data is sent to
	 * @param tickerId ticker id of the client
	 * @param maxDepth max depth of orderbook to send to the client
	 */
	ApiDepthSubscription(ApiContext owner, int tickerId, int maxDepth) {
		this.owner = owner;
		this.tickerId = tickerId;
		this.maxDepth = maxDepth;
	}

	/**
	 * Sends the halted message, the complete book on the first event, or the
	 * book updates on later update events.
	 * 
	 * @param book
	 *            the market depth
	 * @param event
	 *            event type
	 */
	public void onEvent(final UpdateSource book, final Integer event) {
		// The source is cast before any check, so a source that is not a MarketDepth throws here.
		MarketDepth depth = (MarketDepth) book;
		// A null depth or event is ignored. The first non-halt event of any type sends the full
		// book, and after that only UPDATED events forward updates.
		if (depth != null && event != null) {
			if (event == MarketDepth.HALTED) {
				sendHalted();
			} else {
				if (!bookSent) {
					sendInitialBook(depth);
					bookSent = true;
				} else if (event == MarketDepth.UPDATED) {
					sendUpdates(depth);
				}
			}
		}
	}

	@Override
	public String toString() {
		StringBuffer debug = new StringBuffer();
		debug.append("EMktDepth::[");
		debug.append("m_tickerId=").append(tickerId);
		// The contract is only set by subscribe, so this needs subscribe to have run first.
		String deepBook = contract.getDepthBook().toString();
		debug.append("m_deepBook=").append(deepBook).append("}]");
		return debug.toString();
	}

	/**
	 * Registers for the market depth of the instrument and, when enabled, for
	 * its combined market depth, which is created on first use.
	 * 
	 * @param depth
	 *            market depth of the instrument
	 */
	void subscribe(MarketDepth depth) {
		contract = depth.getInstrument();
		bookSent = false;
		if (ClientContext.getInstance().getConfig().getMarketData().getDepth().isEnabled()
				&& ClientContext.getInstance().getFeatures()
						.isEnabled(feature.selector.SelectorTypes.COMBINED_DEPTH)) {

			MarketDepth book = null;
			// The lock keeps two connections on the same instrument from each creating a combined
			// depth.
			synchronized (ApiContext.class) {
				book = depth.getInstrument().getCombinedDepth();
				if (book == null) {
					book = new CombinedMarketDepth(this, depth.getInstrument());
					// It is stored on the instrument, so later subscriptions to that instrument
					// reuse it.
					contract.setCombinedDepth(book);
				}
			}
			// The same listener is added to both depths, and onEvent does not tell their events
			// apart.
			book.addListener(this, 8);
		}
		// The listener is registered on the instrument depth, and also on the combined depth when
		// that is enabled.
		depth.addListener(this, 8);
	}

	/**
	 * The client unsubscribes from the view, the view will remove itself from
	 * the callback list and will no longer receive messages.
	 */
	void unsubscribe() {
		// The combined depth is stopped and released only once its last listener is gone.
		if (Instrument2.isUndefined(contract)) {
			return;
		}
		if (!contract.hasDepthBook()) {
			return;
		}
		contract.getDepthBook().removeListener(this);
		MarketDepth book = contract.getCombinedDepth();
		if (book == null) {
			return;
		}
		contract.getCombinedDepth().removeListener(this);
		// While other subscriptions still listen, the combined depth keeps running.
		if (contract.getCombinedDepth().hasListeners()) {
			return;
		}
		// The combined depth is stopped before it is released.
		contract.getCombinedDepth().stop();
		contract.getCombinedDepth().release();
	}

	/**
	 * Sends the halted message; the complete book is sent again on the next
	 * event.
	 */
	private void sendHalted() {
		owner.log("Sending client [" + owner.getClientId()
				+ "] mkt depth halted message.", 4);
		owner.sendError(tickerId, ApiErrors.ERROR_317);
		bookSent = false;
	}

	/**
	 * sends complete orderbook of given depth which client has been subscribed
	 * to.
	 * 
	 */
	private void sendInitialBook(MarketDepth book) {
		owner.log("Initial client [" + owner.getClientId() + "] request - sending the complete book.", 4);

		BookSide ask = book.getBook().getAsks();

		BookSide bid = book.getBook().getBids();
		int level = 0;
		// Bids go out before asks, each as inserts, with at most maxDepth levels per side.
		// Example: with maxDepth 5, 3 bids and 8 asks, 3 bid rows and 5 ask rows are sent.
		for (level = 0; level < Math.min(maxDepth, bid.size()); level++) {
			BookLevel rec = bid.get(level);
			// Side 1 marks bids and side 0 asks; operation 0 inserts each level from level 0 up.
			sendLevel(book, rec, level, 1, 0);
		}
		for (level = 0; level < Math.min(maxDepth, ask.size()); level++) {
			BookLevel rec = ask.get(level);
			sendLevel(book, rec, level, 0, 0);
		}
	}

	/**
	 * sends level of depth.
	 * 
	 * @param book market depth for the level
	 * @param rec level of depth
	 * @param level of depth
	 * @param side of depth where 0 - ask, 1 - bid
	 * @param operation to be applied to given level
	 */
	private void sendLevel(MarketDepth book, BookLevel rec, int level, int side, int operation) {
		/*
		 * A missing level is skipped.
		 */
		if (rec != null) {
			DepthRow data = new DepthRow(rec, operation);
			data.setSide(side);
			data.setLevel(level);
			sendRow(data, book);
		}
	}

	/**
	 * Sends data updates when different source triggers orderbook changes for a
	 * given instrument.
	 * @param book 
	 */
	private void sendUpdates(MarketDepth book) {

		DepthRow rec = null;
		for (int update = 0; update < book.getUpdates().size(); update++) {
			rec = (DepthRow) book.getUpdates().elementAt(update);
			/*
			 * skip all updates that have levels out of the client's range
			 */
			if (rec.getLevel() >= maxDepth) {
				continue;
			}
			int side = 0;
			BookSide book_ = null;
			/* Chooses proper side depending on the update request side. */
			if (rec.getSide() == 1) {
				side = 1;
				book_ = book.getBook().getBids();
			} else {
				side = 0;
				book_ = book.getBook().getAsks();
			}
			/*
			 * An insert shifts the levels down, so the level pushed to the
			 * last row is deleted; a delete shifts them up, so the level that
			 * moves into the last row is inserted.
			 */
			if (rec.getOperation() == 0) {
				if (rec.getLevel() < book_.size()) {
					// Example: with maxDepth 5, an insert at level 2 first deletes row 4 with
					// operation 2, then inserts the row at level 2.
					BookLevel deletedRec = findLevel(book, book_, side, maxDepth - 1, update);
					if (deletedRec != null) {
						sendLevel(book, deletedRec , maxDepth - 1, side, 2);
					}
					sendRow(rec, book);
				} else {
					// An insert at or past the current side size pushes nothing out, so only the
					// row itself is sent.
					sendRow(rec, book);
				}

			} else {
				sendRow(rec, book);
			}
			// Any operation other than 0 or 2 sends only the row itself. After a delete, the level
			// that moved into the last row is sent as an insert, so the client keeps maxDepth
			// rows.
			if (rec.getOperation() == 2) {
				BookLevel insertedLevel = findLevel(book, book_, side,
						maxDepth - 1, update);
				if (insertedLevel != null) {
					sendLevel(book, insertedLevel, maxDepth - 1, side,
							0);
				}
			}
		}

	}

	/**
	 * finds the level of given depth that is necessary to be sent to the client
	 * after the update has been performed.
	 * @param book market depth
	 * @param book_ side of the depth for which the level should be searched for
	 * @param side of the depth for which the level should be searched for
	 * @param level the level to be found
	 * @param startIndex starting index of updates
	 * @return rec to be sent to the client
	 */
	private BookLevel findLevel(MarketDepth book, BookSide book_,
			int side, int level, int startIndex) {
		// Replays the later updates of the batch on the same side to map the last row's level onto
		// its index in book_. Example: level 4, then a later insert at 2 gives 5, then a later
		// delete at 1 gives 4. The result is null if the index is past the side size.
		int counter = level;
		// Updates up to startIndex are not replayed.
		for (int index = startIndex + 1; index < book.getUpdates().size(); index++) {
			DepthRow updateRec = (DepthRow) book.getUpdates()
					.elementAt(index);
			if (updateRec.getSide() == side) {
				// an insert at or above the level shifts it down
				if (updateRec.getOperation() == 0
						&& updateRec.getLevel() <= counter) {
					counter++;
				} else
				// a delete above the level shifts it up
				if (updateRec.getOperation() == 2
						&& updateRec.getLevel() < counter) {
					counter--;
				}
			}
		}
		return (counter < book_.size() ? book_.get(counter) : null);
	}

	/**
	 * sends orderbook update to the client.
	 * @param rec update for client data for the given market depth
	 */
	private void sendRow(DepthRow rec, MarketDepth book) {
		if (rec != null) {
			// Books with market makers use the L2 message, which also carries the market maker.
			if (contract.getDepthBook().hasMarketMakers()) {
				owner.sendMarketDepthL2(tickerId, rec.getLevel(),
						rec.getMarketMaker(), rec.getOperation(),
						rec.getSide(), rec.getPrice(),
						rec.getSize(), book);
			} else {
				owner.sendMarketDepth(tickerId, rec.getLevel(),
						rec.getOperation(), rec.getSide(),
						rec.getPrice(), rec.getSize(), book);
			}
		}
	}
}
