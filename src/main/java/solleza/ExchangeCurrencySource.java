package solleza;

import jclient.Instrument2;

/** Gives the exchange-currency instrument (exchange and currency) under which a graph's instrument is grouped */
public interface ExchangeCurrencySource {
	Instrument2 getExchangeCurrency( Instrument2 instrument);
}
