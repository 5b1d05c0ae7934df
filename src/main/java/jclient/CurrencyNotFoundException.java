package jclient;

/** No rate is known for the currency */
public class CurrencyNotFoundException extends ClientException {
	public CurrencyNotFoundException(String iso) {
		// The code appears in the message as given; a null code reads "null".
		super("No rate for currency " + iso);
	}
}
