package feature.ctt;

/**
 * The ask side of a CTT quote.
 */
interface CTTAskSide extends CTTSide
{
    /** the ask of a quote that has none */
    CTTAskSide EMPTY = CTTEmptySide.INSTANCE;
}
