package feature.ctt;

/**
 * Gives the bid and ask sides of a CTT quote, the quote on the other side of the trade and the
 * validator of prices against it.
 */
interface CTTQuoteSource
{
    CTTBidSide getBid();

    CTTAskSide getAsk();

    void setBid( CTTBidSide bid );

    void setAsk( CTTAskSide ask );

    CTTValidator getValidator();

    /** the source of the quote's price: NBBO, TOMS or ORDER */
    String getTag();

    /** the quote on the other side of the trade; a source without one is its own */
    default CTTQuoteSource getCounterpart() {
        // Returning itself means a counterpart is always there, never null.
        return this;
    }
}
