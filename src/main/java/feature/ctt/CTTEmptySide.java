/*
 * A single shared side stands for a missing bid or ask. Every size is zero, every price is
 * Double.MAX_VALUE, both NBBO flags are false, and the state is UNKNOWN.
 */
package feature.ctt;

/**
 * The side of a quote that has none: no size, no price, state unknown.
 */
final class CTTEmptySide implements CTTBidSide, CTTAskSide
{
    /**
     * This one instance serves as both CTTBidSide.EMPTY and CTTAskSide.EMPTY. The private
     * constructor keeps it the only instance.
     */
    static final CTTEmptySide INSTANCE = new CTTEmptySide();

    private CTTEmptySide() {
    }

    public int getSize() {
        return 0;
    }

    public int getNbboSize() {
        return 0;
    }

    public int getTomsSize() {
        return 0;
    }

    public int getDealerSize() {
        return 0;
    }

    public int getRemainingSize() {
        return 0;
    }

    public boolean hasNbboPrice() {
        return false;
    }

    public double getOrderPrice() {
        return Double.MAX_VALUE;
    }

    public double getNbboPrice() {
        return Double.MAX_VALUE;
    }

    public double getTomsPrice() {
        return Double.MAX_VALUE;
    }

    public double getDealerPrice() {
        return Double.MAX_VALUE;
    }

    public boolean hasNbboSize() {
        return false;
    }

    public CTTState getState() {
        return CTTState.UNKNOWN;
    }
}
