package feature.ctt;

import jclient.Cell;

import jutils.Listener;
import jutils.ListenerList;
import jutils.Log;

import trader.common.tag.DefaultLocationTag;

/**
 * represents an evaluated quote, combines order info fields and the lowest nbbo/toms quote level for state
 * evaluation. Class can update its state and publish new state to listeners on refresh() call.
 */
public class CTTQuoteEvaluator implements CTTBidSide, CTTAskSide, CTTQuoteSource
{
    private final ListenerList listeners = new ListenerList( this );;
    private final int size;
    private final int nbboSize;
    private final int tomsSize;
    private final int dealerSize;
    private final double orderPrice;
    private final double nbboPrice;
    private final double tomsPrice;
    private final double dealerPrice;
    private final boolean hasNbboPrice;
    private final boolean hasNbboSize;
    private final CTTState state;
    private final CTTOrderSide side;
    private final CTTSideHolder sideHolder = new CTTQuoteSideHolder( this );
    private int remainingSize;
    private final CTTQuoteSource counterpart = new CTTOrderSideHolder( this );;

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public int getNbboSize() {
        return nbboSize;
    }

    @Override
    public int getTomsSize() {
        return tomsSize;
    }

    /**
     * returns the dealer size.
     */
    @Override
    public int getDealerSize() {
        return dealerSize;
    }

    @Override
    public int getRemainingSize() {
        return remainingSize;
    }

    /**
     * returns true if the NBBO price is used instead of the TOMS price.
     */
    @Override
    public boolean hasNbboPrice() {
        return hasNbboPrice;
    }

    /**
     * returns the order price.
     */
    @Override
    public double getOrderPrice() {
        return orderPrice;
    }

    /**
     * returns the rounded NBBO price, or the rounded TOMS price if no NBBO price is used.
     */
    @Override
    public double getNbboPrice() {
        return nbboPrice;
    }

    /**
     * returns the TOMS price.
     */
    @Override
    public double getTomsPrice() {
        return tomsPrice;
    }

    /**
     * returns the dealer price.
     */
    @Override
    public double getDealerPrice()
    {
        return dealerPrice;
    }

    /**
     * returns true if the NBBO size is used instead of the TOMS size.
     */
    @Override
    public boolean hasNbboSize() {
        return hasNbboSize;
    }

    @Override
    public CTTState getState() {
        return state;
    }

    @Override
    public CTTBidSide getBid() {
        return sideHolder.getBid();
    }

    @Override
    public CTTAskSide getAsk() {
        return sideHolder.getAsk();
    }

    @Override
    public CTTQuoteSource getCounterpart() {
        return counterpart;
    }

    @Override
    public String getTag() {
        return hasNbboSize() ? DefaultLocationTag.NBBO.text() : DefaultLocationTag.TOMS.text();
    }

    @Override
    public void setBid( CTTBidSide bid ) {
        sideHolder.setBid( bid );
    }

    @Override
    public void setAsk( CTTAskSide ask ) {
        sideHolder.setAsk( ask );
    }

    public CTTValidator getValidator() {
        return sideHolder;
    }

    /**
     * Fields are read from the cell once, so the state is fixed for this evaluator's lifetime;
     * only remainingSize changes, on refresh().
     */
    CTTQuoteEvaluator( Cell cell ) {
        this.size = cell.getOrderSize();
        this.orderPrice = cell.getOrderPrice();
        // Without a market data action the side is NONE; otherwise sell or buy follows
        // cell.isSell().
        this.side = cell.getMarketData().getAction() != null ? cell.isSell() ? CTTOrderSide.SELL : CTTOrderSide.BUY : CTTOrderSide.NONE;
        this.hasNbboPrice = side.hasNbboPrice( cell.getMarketData() );
        this.hasNbboSize = Log.isValidInt( side.nnboSize( cell.getMarketData() ) );
        this.tomsPrice = side.tomsPrice( cell.getMarketData() );
        // The rounded value falls back to the TOMS price when no NBBO price is used, so
        // getNbboPrice() always holds a usable level.
        this.nbboPrice = cell.getPriceRule().round( hasNbboPrice ? side.nbboPrice( cell.getMarketData() ) : tomsPrice );
        this.dealerPrice = side.dealerPrice( cell.getMarketData() );
        this.tomsSize = side.tomsSize( cell.getMarketData() );
        // Without an NBBO size the TOMS size is copied in, so the state checks below compare
        // against TOMS alone.
        this.nbboSize = hasNbboSize ? side.nnboSize( cell.getMarketData() ) : tomsSize;
        this.dealerSize = side.dealerSize( cell.getMarketData() );
        // An invalid dealer or order size gives UNKNOWN before any size comparison. Example: size
        // 100, toms 200, nbbo 300 gives STATE_1; size 250 gives STATE_2; size 400 gives STATE_3.
        if ( !Log.isValidInt( this.dealerSize ) || !Log.isValidInt( this.size ) )
            this.state = CTTState.UNKNOWN;
        else if ( size <= tomsSize && size <= nbboSize )
            this.state = CTTState.STATE_1;
        else if ( size > tomsSize && size <= nbboSize )
            this.state = CTTState.STATE_2;
        else if ( size > nbboSize )
            this.state = CTTState.STATE_3;
        else
            this.state = CTTState.UNKNOWN;

        // The evaluator is its own bid and ask at first. setAsk refreshes the evaluator through
        // the side holder, so refresh runs twice while it is being built.
        setBid( this );
        setAsk( this );
        refresh();
    }

    public void refresh() {
        // Clamped at zero. Example: size 100 with ask size 130 gives 0, not -30.
        this.remainingSize = Math.max( 0, size - getAsk().getSize() );
        // an ask size above the order size leaves the listeners unnotified
        if ( getAsk().getSize() > size ) {
            return;
        }
        listeners.fire();
    }

    public void addListener( Listener listener ) {
        listeners.add( listener );
    }

    public void clearListeners() {
        listeners.clear();
    }

    static CTTOrderSide getSide( CTTQuoteEvaluator q ) {
        return q.side;
    }
}
