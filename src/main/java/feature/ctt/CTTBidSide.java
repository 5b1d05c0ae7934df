package feature.ctt;

/**
 * The bid side of a CTT quote.
 */
interface CTTBidSide extends CTTSide
{
    /** the bid of a quote that has none */
    CTTBidSide EMPTY = CTTEmptySide.INSTANCE;
}
