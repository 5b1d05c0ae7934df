package jfix;

import java.util.ArrayList;

import jxmlable.DontObfuscate;

/** A list of contract id and exchange pairs, such as the contracts one definition request asks for */
public class ArConidExchangePair extends ArrayList<ConidExchangePair> implements DontObfuscate {
    public ArConidExchangePair() {
    }

    /**
     * Presizes the list when the number of pairs is known ahead.
     */
    public ArConidExchangePair(int initialCapacity) {
        super(initialCapacity);
    }
}
