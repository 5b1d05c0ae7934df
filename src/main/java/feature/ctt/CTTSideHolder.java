package feature.ctt;

import jutils.Log;

/**
 * CTTSideHolder class presents the available bid and ask sides. Underlying implementation can be customized.
 */
public abstract class CTTSideHolder implements CTTQuoteSource, CTTValidator
{
    private CTTBidSide bidSide;
    private CTTAskSide askSide;
    final CTTQuoteEvaluator owner;

    /**
     * Both sides start as the EMPTY instances, so getBid and getAsk never return null before a
     * side is set.
     */
    protected CTTSideHolder( CTTQuoteEvaluator owner ) {
        this.owner = owner;
        this.bidSide = CTTBidSide.EMPTY;
        this.askSide = CTTAskSide.EMPTY;
    }

    /**
     * returns the available bid
     *
     * @return CTTBidSide quote side representation
     */
    @Override
    public CTTBidSide getBid() {
        return bidSide;
    }

    /**
     * returns the available ask
     *
     * @return CTTAskSide quote side representation
     */
    @Override
    public CTTAskSide getAsk() {
        return askSide;
    }

    /**
     * sets the bid side.
     *
     * @param bid the new CTTBidSide instance.
     */
    @Override
    public void setBid( CTTBidSide bid ) {
        this.bidSide = bid;
    }

    /**
     * sets the ask side and refreshes the owner
     *
     * @param ask the new ask side
     */
    @Override
    public void setAsk( CTTAskSide ask ) {
        // Setting the ask refreshes the owner, which recomputes the remaining size and may notify
        // listeners; setting the bid does not.
        this.askSide = ask;
        owner.refresh();
    }

    @Override
    public CTTValidator getValidator() {
        return this;
    }

    /**
     * returns true if the price value is valid, ie. a) the value is a valid number, b) the value is greater than zero,
     * c) the order side accepts the value against the side price
     *
     * @param priceValue the price value to verify
     * @return true if valid order price
     */
    @Override
    public boolean isValid( double priceValue ) {
        // NaN or invalid values, zero and negative prices are rejected before the side check. The
        // side check compares against this holder's getPrice(), which is the NBBO/TOMS price or
        // the order price depending on the subclass.
        return Log.isValidDouble( priceValue )
                && priceValue > 0.0d
                && CTTQuoteEvaluator.getSide( owner ).isValidPrice( getPrice(), priceValue );
    }
}
