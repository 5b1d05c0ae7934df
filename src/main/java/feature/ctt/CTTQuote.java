package feature.ctt;

import jclient.Instrument2;
import jclient.record.QuoteRecord;

import scanner.quote.QuoteSettings;

/**
 * One side of a dealer's quote of a muni bond, as the CTT scan found it: tomPrice '1' the bid,
 * '2' the ask; tomSize gives the side whose size is taken the same way.
 */
public class CTTQuote
{
    private final CTTDealerRecord dealerRecord;
    private final char tomPrice;
    private final char tomSize;
    private final double price;
    private final int size;

    CTTQuote( QuoteSettings settings, CTTDealerRecord dealerRecord, char tomPrice, char tomSize ) {
        this.dealerRecord = dealerRecord;
        this.tomPrice = tomPrice;
        this.tomSize = tomSize;
        QuoteRecord rec = dealerRecord.getInstrument().getQuoteData().getCttRecord();
        this.price = settings.getPriceRule().round( tomPrice == '1' ? rec.getBid() : rec.getAsk() );
        this.size = tomSize == '1' ? rec.getBidSize() : rec.getAskSize();
    }

    /** a quote of the record's bond */
    boolean matches( CTTDealerRecord record ) {
        return dealerRecord.getInstrument().equals( record.getInstrument() );
    }

    public Instrument2 getInstrument() {
        return dealerRecord.getInstrument();
    }

    public char getTomPrice() {
        return tomPrice;
    }

    public char getTomSize() {
        return tomSize;
    }

    public double getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }
}
