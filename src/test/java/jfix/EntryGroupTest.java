/*
 * The test builds one contract reply from key=value fields and checks how EntryGroup splits it.
 * The group key reads IBM, each further 55 field starts a new ContractEntry, and the tags that
 * follow an entry are read into it.
 */
package jfix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A contract reply names its group once, then one entry a symbol; each entry's tags are read into it. */
class EntryGroupTest {
    private static String fields(String... kv) {
        // For example, fields("55=IBM", "15=USD") gives "55=IBM", the separator, then "15=USD".
        return String.join(String.valueOf(FixMessage.SEPARATOR), kv);
    }

    @Test
    void replySplitsIntoContractEntries() {
        // Tag 6739 holds the accounts separated by a semicolon. The second entry has no currency
        // or accounts.
        EntryGroup group = new EntryGroup(fields("55=ibm", "55=IBM", "310=STK", "6457=8314", "15=USD",
                "6739=DU1;DU2", "55=IBM", "310=OPT", "6457=9000", "6443=OPT/IBMW"));

        assertEquals("IBM", group.getKey());
        assertEquals(2, group.getSegmentCount());
        ContractEntry stock = group.getSegments()[0];
        assertEquals(8314, stock.getConId());
        assertEquals("STK", stock.getAssetType().getCode());
        assertEquals("USD", stock.getCurrency());
        assertEquals(java.util.Arrays.asList("DU1", "DU2"), stock.getAccounts());
        ContractEntry option = group.getSegments()[1];
        assertEquals("OPT", option.getAssetType().getCode());
        assertEquals("IBMW", option.getTradingClass());
        // No tag in the option's fields gives a fallback symbol, so it reads as an empty string.
        assertEquals("", option.getFallbackSymbol());
    }
}
