/*
 * Holds what one request is for and how it is being sent. The instrument, tick type, market data
 * type and exchange contract are fixed. The delayed, frozen, active and tag fields can be read
 * and, except frozen, changed later, and a clone starts with the same values.
 */
package jclient;

import jccp.MarketDataType;

import rallero.ExchangeContract;

/**
 * One market data request: a tick type of an instrument, of a market data type, live, delayed
 * or frozen. Once sent it carries the tag of its subscription; an inactive request only cancels.
 */
public class MdRequest implements Cloneable {
    private final Instrument2 instrument;
    private final int tickType;
    private final MarketDataType marketDataType;
    private final ExchangeContract exchangeContract;
    /**
     * Starts true only for DELAYED_TOP but can be changed later through setDelayed, unlike frozen.
     */
    private boolean delayed;
    private boolean frozen;
    /**
     * New requests start active.
     */
    private boolean active = true;
    /**
     * Null until setTag is called; toString then prints "null".
     */
    private MktDataTag tag;

    public MdRequest(Instrument2 instrument, int tickType, MarketDataType marketDataType, ExchangeContract exchangeContract) {
        this.instrument = instrument;
        this.tickType = tickType;
        this.marketDataType = marketDataType;
        this.exchangeContract = exchangeContract;
        // Both flags come from the type alone, so a TOP request starts neither frozen nor delayed.
        this.frozen = marketDataType == MarketDataType.FROZEN_TOP;
        this.delayed = marketDataType == MarketDataType.DELAYED_TOP;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public String getSymbol() {
        return instrument.getSymbol();
    }

    public int getConid() {
        return instrument.getConid();
    }

    public String getExtendedSymbol() {
        // Null for an instrument that is not an ExtendedInstrument.
        return instrument instanceof ExtendedInstrument ? ((ExtendedInstrument) instrument).getExtendedSymbol() : null;
    }

    public Contract getContract() {
        return instrument.getContract();
    }

    public String getExchange() {
        return instrument.getExchange();
    }

    public int getTickType() {
        return tickType;
    }

    public MarketDataType getMarketDataType() {
        return marketDataType;
    }

    public ExchangeContract getExchangeContract() {
        return exchangeContract;
    }

    public boolean isDelayed() {
        return delayed;
    }

    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    public boolean isFrozen() {
        return frozen;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public MktDataTag getTag() {
        return tag;
    }

    public void setTag(MktDataTag tag) {
        this.tag = tag;
    }

    public String getDescription() {
        return "tick type " + tickType + " (" + marketDataType + ")";
    }

    /**
     * Object.clone copies the fields shallowly, so the copy shares the instrument, exchange
     * contract and tag objects.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached in practice, since the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    public String toString() {
        return "MdRequest[" + instrument + " " + getDescription() + " " + tag + "]";
    }
}
