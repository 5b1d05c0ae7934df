/*
 * Carries a combo request from security-definition lookup to either market data or an order. The
 * definition arrives in onRequest or applySecDef, and both end in resolveLegs. That method finds
 * the combo's instrument and checks the requested symbol against its legs. With no order attached
 * it serves a data request; otherwise it applies the order's instrument attributes and places the
 * order. Spread orders whose limit price differs from Double.MAX_VALUE go to a
 * SpreadOrderSubmitter given the ComboDataListener, and the rest go to placeOrder.
 */
package ixnorel;

import feature.market.MarketListener;
import feature.spread.SpreadOrderSubmitter;

import norrivio.Attribute;
import norrivio.InstrumentAttribute;

import jclient.Instrument2;
import jclient.OrderCreator;

import jalrorio.ComboBuilder;
import jalrorio.ComboSecDef;
import jalrorio.ComboSecDefListener;
import jalrorio.InstrumentId;

import jsecdef.SecDef;

import jutils.Log;

import trader.common.data.DataListener;

public class SecDefComboProcessor
	extends BaseSecDefProcessor
	implements ComboSecDefListener {
	private final ApiCombo combo;
	private ComboOrder order;
	private final DataListener listener = new ComboDataListener(this);


	public SecDefComboProcessor(ApiContext eServer, ContractRequest request, ApiCombo combo) {
		super(eServer, request);

		this.combo = combo;
	}

	public SecDefComboProcessor(ApiContext context, ContractRequest request, ApiCombo combo, ComboOrder order) {
		super(context, request);

		this.combo = combo;
		this.order = order;
	}

	private void reportFailure(CodeMsgPair error, boolean releaseTicker) {
		request.fail(error);

		// The ticker is released only when asked for and when the context still holds it.
		if (releaseTicker && context.hasTicker(request.tickerId())) {
			context.releaseTicker(request.tickerId());
		}
	}

	public void onRequest(ComboSecDef request) {
		// Runs under the context's lock; a missing or non-matching definition fails with
		// ERROR_200, releasing the ticker only for requests without an order.
		synchronized (context) {
			if (request == null) {
				reportFailure(ApiErrors.ERROR_200, order == null);
				return;
			}


			if (!combo.matches(request)) {
				reportFailure(ApiErrors.ERROR_200, order == null);
				return;
			}

			resolveLegs();
		}
	}

	public void resolveLegs() {

		if (combo.id().isEmpty()) {
			reportFailure(ApiErrors.ERROR_500, true);
			return;
		}

		Instrument2 combo = client().contracts().findInstrument(this.combo.definition(), this.combo.id());
		String symbol = request.contract().symbol();
		// A named symbol must be one of the legs' symbols, with USD exempt; e.g. a request for
		// "XYZ" against legs [ABC, DEF] fails with ERROR_478 naming both.
		if (Log.isNotEmpty(symbol) && !"USD".equals(symbol) && !combo.legs().symbols().contains(symbol)) {
			reportFailure(ApiErrors.ERROR_478.withText("Requested symbol " + symbol + ", in legs " + combo.legs().symbols()),
				true);
			return;
		}

		if (order == null) {

			// A historical data request carries on with the combo's instrument: its bars are downloaded.
			if (request instanceof HistoricalRequest) {
				request.process(combo);
				return;
			}

			// An exact class match is required, so subclasses of ComboTickerRequest take the
			// general subscription path below.
			if (request.getClass() == ComboTickerRequest.class) {

				new ComboTickerHandler(combo, (ComboTickerRequest) request);
				return;
			}

			if (combo.marketData().isUnavailable()) {
				reportFailure(ApiErrors.ERROR_354, true);
				return;
			}


			// Market data is subscribed under the request's ticker id; the spread view is shown
			// only when a market listener is found for that id.
			context.subscribeCombo(request.tickerId(), combo.marketData(), request);


			if (combo.isSpread()) {

				MarketListener market = context.lookupMarket(request.tickerId());
				if (market != null) {
					client().market().show(combo, market);
				}
			}
			return;
		}


		// Each instrument attribute of the order is applied to the instrument; the first
		// ValidationException fails the request with its error and nothing is placed.
		for (Attribute attrib : order.creator().attributes().values()) {

			if (attrib instanceof InstrumentAttribute) {
				try {
					((InstrumentAttribute) attrib).apply(combo, order.creator());
				} catch (ValidationException e) {
					request.fail(e.getError());
					return;
				}
			}
		}

		this.combo.builder().setInstrument(combo);

		if (combo.isSpread()) {


			if (order.creator().attributes().limitPrice() != Double.MAX_VALUE) {


				new SpreadOrderSubmitter(order.creator(), listener).submit(combo);
				return;
			}
		}

		placeOrder();
	}


	private void placeOrder() {
		OrderCreator spec = order.creator();
		ComboBuilder comboOrder = combo.builder();
		if (!combo.accepts(spec)) {

			return;
		}
		client().orders().place(comboOrder, spec);
	}

	public void requestTicker(String instrumentId) {
		reportError(null, instrumentId);
	}

	/**
	 * The definition and id are stored on the combo's builder, then the legs are resolved as after
	 * onRequest.
	 */
	public void applySecDef(SecDef secDef, InstrumentId instrumentId) {
		combo.builder().secDefs().add(secDef);
		combo.builder().setInstrumentId(instrumentId);
		resolveLegs();
	}

	public void requestContract() {

		String exchange = request.contract.exchange();
		// Only the IBEFP exchange gets an exchange-specific definition request; every other
		// exchange uses the plain one.
		if (!Log.sameText(exchange, "IBEFP")) {
			client().requestSecDef(combo.id(), this);
		} else {
			client().requestSecDefOnExchange(combo.id(), this, exchange);
		}
	}

	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append("ESecDefComboProcessor::[");
		buf.append("m_tickerId=").append(request.tickerId());
		buf.append("m_eServer=").append(context.toString());
		buf.append("m_combo=").append(combo.toString());
		buf.append("m_eOrder={").append(String.valueOf(order)).append("}");
		return buf.toString();
	}

	/**
	 * Lets same-package code run placeOrder on a given processor.
	 */
	static void placeOrderOf(SecDefComboProcessor target) {
		target.placeOrder();
	}
}
