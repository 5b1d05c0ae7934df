package feature.ctt;

/**
 * One side of a CTT quote: the order's size and price against the NBBO, TOMS and dealer levels of
 * that side, and the state they give.
 */
interface CTTSide
{
    /**
     * This is the order's own size. The other sizes are the quote levels' on this side.
     */
    int getSize();

    int getNbboSize();

    int getTomsSize();

    int getDealerSize();

    int getRemainingSize();

    boolean hasNbboPrice();

    double getOrderPrice();

    double getNbboPrice();

    double getTomsPrice();

    double getDealerPrice();

    boolean hasNbboSize();

    CTTState getState();
}
