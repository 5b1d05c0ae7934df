/*
 * Gathers the valuation of one account for an AccountRebalancer, valuing non-base cash balances
 * and non-cash positions in the base currency. Anything that cannot be valued at once is handed to
 * price requests or currency pair listeners, which are kept in two lists. Those helpers call back
 * through the static accessors below and then call tryComplete. tryComplete reports the position
 * to its context through onData once the flags allow it and both lists are empty. The flags are
 * set from outside: completion needs priceReady and finished, plus requested whenever the position
 * was initialized.
 */
package portfolio.model;

import portfolio.core.PortfolioPosition;

import jalrotor.AccountPosition;
import jalrotor.defaults.AccountSpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;
import jclient.ClientContext;
import jclient.QuoteData;

import jcolumn.style.StyleDecoratedRenderer;

import jfix.Contract2;

import jutils.Log;

import trader.cm.Toggles;

/**
 * Routines for managing a Position
 * This keeps track of all details for a given account,
 * and handles responding to updates from the market.
 */
class ModelPosition {
    /** The identity of the account */
    private final AccountSpec accountSpec;
    /** The parent portfolio */
    private final AccountRebalancer context;
    /** The market values of each position, keyed by position id */
    private final HashMap marketValues = new HashMap();
    /** Cash adjustments per currency pair instrument, keyed by instrument id */
    private final HashMap cashValues = new HashMap();
    /** Currency positions, keyed by position id */
    private final Map currencyPositions = new HashMap();
    /**
     * Instruments seen for this account: market positions are keyed by position id, and currency
     * pairs by instrument id.
     */
    private final HashMap contracts = new HashMap();
    /**
     * Price requests still outstanding; each one removes itself when it answers, and completion
     * waits for this list to empty.
     */
    private final List priceRequests = new ArrayList();
    /**
     * Pair lookup listeners still outstanding; completion also waits for this list to empty.
     */
    private final List listeners = new ArrayList();
    /** amount of free cash in the account */
    private double cash;
    /** positions held by this account */
    private List positions = new ArrayList();
    /**
     * These four flags change only through their setters and are read together by isComplete.
     */
    private boolean initialized;
    private boolean requested;
    private boolean priceReady;
    private boolean finished;

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isRequested() {
        return requested;
    }

    public boolean isPriceReady() {
        return priceReady;
    }

    public boolean isFinished() {
        return finished;
    }

    public AccountSpec getSpec() {
        return accountSpec;
    }

    public AccountSpec spec() {
        return getSpec();
    }

    public AccountSpec getAccount() {
        return getSpec();
    }

    /** the contracts of the positions, by contract id */
    public HashMap contracts() {
        return getContracts();
    }

    /** the account, its cash and its positions' values, for the log */
    public String describe() {
        return getSpec() + " cash=" + getCash() + " values=" + getMarketValues();
    }

    public double cash() {
        return getCash();
    }

    /** the value held of the contract id: its market value, else its cash adjustment */
    public double amount(Integer id) {
        return getValueFor(id);
    }

    public int quantity(Integer id) {
        return getQuantity(id);
    }

    public double getCash() {
        return cash;
    }

    public Map<Object, PortfolioPosition> getCurrencyPositions() {
        return currencyPositions;
    }

    public List getPositions() {
        return positions;
    }

    public HashMap getContracts() {
        return contracts;
    }

    public HashMap getMarketValues() {
        return marketValues;
    }

    public int getContextId() {
        return context.getClientId();
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setPositions(List positions) {
        this.positions = positions;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void setRequested(boolean requested) {
        this.requested = requested;
    }

    public void setPriceReady(boolean priceReady) {
        this.priceReady = priceReady;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    static ClientContext getSession() {
        return ClientContext.getInstance();
    }

    static Toggles getTraderSettings() {
        return getSession().getToggles();
    }

    private static String formatContract(Instrument2 instrument) {
        return StyleDecoratedRenderer.getTextContractDesc(instrument);
    }

    /**
     * True when value lies strictly within 0.01 of reference; for example, a balance of 0.004
     * counts as 0.0, but one of 0.01 does not.
     */
    private static boolean isSamePrice(double value, double reference) {
        double epsilon = 0.01;
        return value > (reference - epsilon) && value < (reference + epsilon);
    }

    public ModelPosition(AccountSpec spec, AccountRebalancer context) {
        this.accountSpec = spec;
        this.context = context;
    }

    public CurrencyPairLookup getPairQueue(String pairToken) {
        return context.lookup(pairToken);
    }

    /** 
     * Add a position, incrementing the cash total if it is in the base currency.
     * Otherwise a listener is added on the pair lookup for its currency.
     */
    void addPosition(AccountPosition accountPosition) {
        // A balance whose currency is the literal BASE is skipped before any logging; a balance in
        // the configured base currency is added to cash further down.
        if ("BASE".equals(accountPosition.getCurrency())) {
            return;
        }
        logMessage("%5.5s(%12.2f), (%12.2f)", new Object[] {
                accountPosition.getCurrency(),
                Double.valueOf(accountPosition.getTotalCashBalance()),
                Double.valueOf(getTraderSettings().convertToBase(accountPosition.getTotalCashBalance(), accountPosition.getCurrency())) });

        // Balances within 0.01 of zero are ignored, so no lookup is started for an empty currency.
        if (isSamePrice(accountPosition.getTotalCashBalance(), 0.0)) {
            return;
        }

        if (Log.sameText(accountPosition.getCurrency(), getTraderSettings().getBaseCurrency())) {
            cash = cash + accountPosition.getTotalCashBalance();
        } else {
            CurrencyPairListener currencyPairListener = new CurrencyPairListener(this, accountPosition);
            logMessage("Search %s %s", new Object[] {
                    accountPosition.getCurrency(),
                    Integer.valueOf(System.identityHashCode(currencyPairListener)) });
            // The listener is listed before it is attached, so it is already in the list if the
            // lookup answers during addListener.
            listeners.add(currencyPairListener);
            getPairQueue(accountPosition.getCurrency()).addListener(currencyPairListener);
        }
    }

    /** 
     * Requests a mark price for an instrument unless a final one is already known.
     */
    private void requestPrice(Instrument2 instrument) {
        QuoteData data = instrument.getQuoteData();
        // A price is requested only when the mark is unknown (Double.MAX_VALUE) or not yet final.
        if (data.getMarkPrice() != Double.MAX_VALUE && data.isMarkFinal()) {
            return;
        }
        // The request sends itself from its constructor and is then listed, so completion waits
        // for it.
        priceRequests.add(new CashPriceRequest(this, instrument));
    }

    boolean isComplete() {
        // Example: with priceReady and finished true and initialized false, the position completes
        // without requested; once initialized is true, requested must also be true.
        return priceReady && finished && (requested || !initialized);
    }

    private void logMessage(String message, Object[] args) {
        // Each debug line is prefixed with the context's client id and the account spec, padded or
        // cut to 20 characters.
        Log.debug(String.format("%s %20.20s ", new Object[] {
                        Integer.valueOf(getContextId()),
                        accountSpec })
                + String.format(message, args));
    }

    /** 
     * Refresh positions, regathering all positions
     */
    public void refresh(ModelPosition modelPosition) {
        // Only refreshes when passed itself; any other position is ignored.
        if (modelPosition != this) {
            return;
        }
        processPositions();
    }

    double getValueFor(Integer id) {
        // A market value wins over a cash adjustment under the same id; an id found in neither map
        // yields 0.0.
        if (marketValues.containsKey(id)) {
            return (Double) marketValues.get(id);
        }

        return cashValues.containsKey(id) ? (Double) cashValues.get(id) : 0.0;
    }

    private void processPositions() {
        for (PortfolioPosition pos : (List<PortfolioPosition>) positions) {
            // Null entries and sizes that Log.isNonZero rejects are skipped.
            if (pos == null || !Log.isNonZero(pos.getSize())) {
                continue;
            }

            Contract2 contract = pos.getSecType();
            // Non-cash positions are valued; cash positions are only kept, for getQuantity.
            if (!Contract2.CASH.equals(contract.getCode())) {
                addMarketPosition(pos);
            } else {
                logMessage("add currency position " + pos.getSymbol() + " " + pos.getQuantity(), new Object[0]);
                currencyPositions.put(pos.getId(), pos);
            }
        }

        // Completion is tried once after all positions are handled, which covers the case where
        // nothing needed a request or a listener.
        tryComplete();
    }

    /** Invoked when a price listener is resolved */
    public void tryComplete() {
        // All three conditions must hold on the same call; a helper that answers while the flags
        // are still unset leaves completion to a later tryComplete.
        if (isComplete() && priceRequests.isEmpty() && listeners.isEmpty()) {
            context.onData(this);
        }
    }

    /** Values a position, requesting its price when not yet known */
    private void addMarketPosition(PortfolioPosition pos) {
        // The price comes from the rebalancer, where Double.MAX_VALUE means unknown; in that case
        // a request is queued and the position is valued again when it answers.
        double mark = context.getPrice(pos.getInstrument());
        // The contract is recorded before the price check, so it is known even while its price is
        // pending.
        contracts.put(pos.getId(), pos.getInstrument());

        if (mark == Double.MAX_VALUE) {
            priceRequests.add(new PositionPriceRequest(this, pos.getInstrument(), pos));
            return;
        }

        // Value is the mark converted to base, times size, times multiplier; for example, a mark
        // of 50 in the base currency, size 10 and multiplier 100 gives 50000.
        double value = getTraderSettings().convertToBase(mark, pos.getInstrument().getCurrency()) * pos.getSize() * pos.getInstrument().getMultiplier();
        logMessage("%s %s %s", new Object[] {
                formatContract(pos.getInstrument()),
                Double.valueOf(value),
                Double.valueOf(pos.getSize()) });
        // A later call for the same position id overwrites this value rather than adding to it.
        marketValues.put(pos.getId(), value);

        //if it's not in the base currency, look up the currency pair.
        if (!Log.sameText(pos.getCurrency(), getTraderSettings().getBaseCurrency())) {
            // The listener carries the value already converted above.
            MarketValueListener marketValueListener = new MarketValueListener(this, pos, value);
            logMessage("Search %s %s", new Object[] {
                    pos.getCurrency(),
                    Integer.valueOf(System.identityHashCode(marketValueListener)) });
            listeners.add(marketValueListener);
            getPairQueue(pos.getCurrency()).addListener(marketValueListener);
        }
    }

    /**
     * Records a market value and handles completion of the ModelPosition.
     * Called by price requests when a value is known.
     */
    private void applyMarketPrice(PortfolioPosition position, double price) {
        logMessage("Market price for %s %s is %s", new Object[] {
                Integer.valueOf(System.identityHashCode(position.getInstrument())),
                formatContract(position.getInstrument()),
                Double.valueOf(price) });

        // Revalues through addMarketPosition, which reads the price from the context rather than
        // from the argument; if the context still has no price, another request is queued.
        addMarketPosition(position);
        // The answering request has already left the list, so completion is tried again here.
        tryComplete();
    }

    private void onPriceFailure(Instrument2 instrument) {
        Log.debug("Fail to get price for " + StyleDecoratedRenderer.getTextContractDesc(instrument));
        // A failed position price leaves no market value behind; completion is still tried.
        tryComplete();
    }

    /** Returns the quantity for the position held with a given id */
    public int getQuantity(Integer id) {
        // Only currency positions count; any other id yields 0.
        PortfolioPosition pos = (PortfolioPosition) currencyPositions.get(id);
        return pos == null ? 0 : pos.getQuantity();
    }

    /**
     * Package-level accessors through which the price requests and listeners read and change this
     * position's private state.
     */
    static AccountRebalancer getContext(ModelPosition modelPosition) {
        return modelPosition.context;
    }

    static String getContractDescription(Instrument2 instrument) {
        return formatContract(instrument);
    }

    static void logFor(ModelPosition modelPosition, String message, Object[] args) {
        modelPosition.logMessage(message, args);
    }

    static HashMap getContractsOf(ModelPosition modelPosition) {
        return modelPosition.contracts;
    }

    static HashMap getCashValuesOf(ModelPosition modelPosition) {
        return modelPosition.cashValues;
    }

    static void requestPriceFor(ModelPosition modelPosition, Instrument2 instrument) {
        modelPosition.requestPrice(instrument);
    }

    static List getListenersOf(ModelPosition modelPosition) {
        return modelPosition.listeners;
    }

    static List getPriceRequestsOf(ModelPosition modelPosition) {
        return modelPosition.priceRequests;
    }

    static double getCashOf(ModelPosition modelPosition) {
        return modelPosition.cash;
    }

    /**
     * Lowers free cash by the given amount and returns the new cash figure.
     */
    static double reduceCash(ModelPosition modelPosition, double decrement) {
        modelPosition.cash -= decrement;
        return modelPosition.cash;
    }

    static void onPriceFailureFor(ModelPosition modelPosition, Instrument2 instrument) {
        modelPosition.onPriceFailure(instrument);
    }

    static void applyMarketPriceFor(ModelPosition modelPosition, PortfolioPosition position, double price) {
        modelPosition.applyMarketPrice(position, price);
    }
}
