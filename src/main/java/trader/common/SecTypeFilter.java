package trader.common;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import jfix.Contract2;

/**
 * Accepts the security types named by their codes (STK, OPT, FUT, ...).
 */
public class SecTypeFilter {
    private final Set<String> codes;

    public SecTypeFilter(String... codes) {
        // Duplicate codes collapse to one.
        this.codes = new HashSet<String>(Arrays.asList(codes));
    }

    public boolean accepts(Contract2 secType) {
        // A null contract is refused. Codes must match exactly, case included.
        return secType != null && codes.contains(secType.getSecType());
    }
}
