package com.ib.nia.refstore;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestCurve;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.InterestQuote;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.control.MarketClock;
import com.ib.nia.model.data.ModelData;

import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * The model's reference data store: contracts, prices, dividends, interest curves and rate tables
 * by contract and currency. The organizer tree reaches it through its context; the members that read
 * the data come with the model classes that call them.
 */
public class RefStore {
	private final Map interestCurves = new HashMap();
	private final Map rateTables = new HashMap();

	/**
	 * Null for a currency with no curve set.
	 */
	public InterestCurve getInterestCurve(Currency currency) {
		return (InterestCurve) interestCurves.get(currency);
	}

	public void setInterestCurve(Currency currency, InterestCurve curve) {
		interestCurves.put(currency, curve);
	}

	/** The table of the type; made empty on first use. */
	public RateTable getRateTable(StoreType type) {
		RateTable table = (RateTable) rateTables.get(type);
		// Made and stored on first use, so later calls share and fill the same table.
		if (table == null) {
			table = new RateTable();
			rateTables.put(type, table);
		}
		return table;
	}

	// --- the contracts and the data the option model reads of each, by contract id

	private final ContractCache contractCache = new ContractCache();
	/**
	 * These maps are keyed by ContractID and are cleared together by release.
	 */
	private final Map models = new HashMap();
	private final Map interestQuotes = new HashMap();
	private final Map dividends = new HashMap();
	private final Map prices = new HashMap();
	private final Map channels = new HashMap();

	public ContractCache getContractCache() {
		return contractCache;
	}

	public Contract getContract(ContractID id) {
		return contractCache.getContract(id);
	}

	/** Drops the contract and what is kept of it, once the model no longer holds it. */
	public void release(ContractID id) {
		// Only per-contract data goes; interest curves, rate tables and channels are kept by
		// currency and stay.
		contractCache.removeContract(id);
		models.remove(id);
		interestQuotes.remove(id);
		dividends.remove(id);
		prices.remove(id);
	}

	public ModelData getModel(ContractID id) {
		return (ModelData) models.get(id);
	}

	public void setModel(ContractID id, ModelData model) {
		models.put(id, model);
	}

	public InterestQuote getInterestQuote(ContractID id) {
		return (InterestQuote) interestQuotes.get(id);
	}

	public void setInterestQuote(ContractID id, InterestQuote quote) {
		interestQuotes.put(id, quote);
	}

	public Dividend getDividend(ContractID id) {
		return (Dividend) dividends.get(id);
	}

	public void setDividend(ContractID id, Dividend dividend) {
		dividends.put(id, dividend);
	}

	public ContractPrice getPrice(ContractID id) {
		return (ContractPrice) prices.get(id);
	}

	public void setPrice(ContractID id, ContractPrice price) {
		prices.put(id, price);
	}

	/** The currencies that have an interest curve. */
	public Collection getCurrencies() {
		// A live view of the keys, so it changes as curves are set, and removing from it removes
		// the curve.
		return interestCurves.keySet();
	}

	/** Where the currency's curve came from; the server's unless the user entered it. */
	public Channel getChannel(Currency currency) {
		Channel channel = (Channel) channels.get(currency);
		// With no channel set, this answers SERVER; a null passed to setChannel also reads back as
		// SERVER.
		return channel == null ? Channel.SERVER : channel;
	}

	public void setChannel(Currency currency, Channel channel) {
		channels.put(currency, channel);
	}

	/** The values are taken at the start of the market's current day. */
	public GregorianCalendar getBaseTime() {
		// Not stored here: MarketClock is asked on every call.
		return MarketClock.getInstance().getToday();
	}
}
