package jalrotor;

/**
 * Turns values in a currency into the base currency.
 */
interface CurrencyConverter {
    /** the value in the base currency; the value itself when no conversion applies, MAX_VALUE when no rate is known */
    double calculateValue(double baseValue, String currency);

    /** whether the currency has a rate to the base currency */
    boolean hasValidValue(String currency);
}
