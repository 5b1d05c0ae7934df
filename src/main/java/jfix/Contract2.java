package jfix;

/** How a contract's price is quoted; REVERSED contracts show the price with the opposite sign. */
public enum Contract2 {
    STANDARD, REVERSED
}
