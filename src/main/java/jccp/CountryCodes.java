package jccp;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The two letter country codes of ISO 3166 that a contract description may name.
 */
public final class CountryCodes {
    /**
     * Read once from the platform's list, which holds upper-case codes, so lower case never
     * matches.
     */
    private static final Set<String> CODES = new HashSet<>(Arrays.asList(java.util.Locale.getISOCountries()));

    private CountryCodes() {
    }

    /** whether the text is a country code, in upper case */
    public static boolean isCountry(String text) {
        return text != null && CODES.contains(text);
    }
}
