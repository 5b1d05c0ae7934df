/*
 * Each test builds an order cell whose clearing holds a registry of account records, calls
 * ClearingUtil, and checks how the cell changed or what label was built. isClearingRequired both
 * answers the query and rewrites the cell's clearing and account when it returns true.
 * getClearingLabel reads the registry against a list of currency splits.
 */
package feature.clearing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.clearing.profiles.CurrencySplit;

import jclient.Cell;
import jclient.Contract;

import norrivio.attribs.Clearing;

/**
 * An AUTO-cleared order takes the account and firm of its symbol's clearing entry; a pair quoted
 * without its dot finds the entry of the dotted pair. A split clearing is labelled by the account of
 * each currency's part.
 */
class ClearingUtilTest {
    /**
     * Builds a contract of type STK, or CASH when the symbol is "CASH", and attaches a new
     * clearing whose registry holds the given records in order.
     */
    private static Cell order(String symbol, AccountRecord... entries) {
        Cell cell = new Cell(new Contract(9101, symbol, "", "USD", "CASH".equals(symbol) ? "CASH" : "STK", null));
        Clearing clearing = Clearing.create("", "IB");
        AccountRegistry registry = new AccountRegistry();
        for (AccountRecord entry : entries) {
            registry.add(entry);
        }
        clearing.setAccounts(registry);
        cell.setClearing(clearing);
        return cell;
    }

    @Test
    void autoClearingGivesTheOrderItsSymbolsEntry() {
        Clearing firm = Clearing.create("C1", "IB");
        // The unrelated record comes first, so the match must come from the symbol rather than
        // from list position.
        Cell cell = order("EURUSD", new AccountRecord("IBM", "", Clearing.create("C9", "IB"), "U9", "U9"),
                new AccountRecord("EUR.USD", "", firm, "U777", "U777"));

        assertTrue(ClearingUtil.isClearingRequired(cell));

        assertSame(firm, cell.getClearing());
        assertEquals("U777", cell.getAccountSpec().getId());
    }

    @Test
    void anOrderWithoutAnEntryKeepsItsClearing() {
        Cell cell = order("MSFT", new AccountRecord("IBM", "", Clearing.create("C9", "IB"), "U9", "U9"));
        Clearing before = cell.getClearing();

        assertFalse(ClearingUtil.isClearingRequired(cell));

        assertSame(before, cell.getClearing());
    }

    @Test
    void aSplitClearingJoinsTheAccountsOfItsCurrencies() {
        Clearing usd = Clearing.create("C1", "IB");
        Clearing eur = Clearing.create("C2", "IB");
        AccountRecord inUsd = new AccountRecord("IBM", "", usd, "U1", "U1");
        inUsd.setCurrency("USD");
        AccountRecord inEur = new AccountRecord("IBM", "", eur, "U2", "U2");
        inEur.setCurrency("EUR");
        Cell cell = order("IBM", inUsd, inEur);
        AccountRegistry registry = cell.getClearing().getAccounts();
        // The cell gets a combined clearing but keeps the registry that holds both currency
        // records, and the label is built from that registry.
        cell.setClearing(Clearing.create("C1/C2", "IB"));
        cell.getClearing().setAccounts(registry);

        // USD maps to U1 and EUR to U2; the GBP split has no record, so nothing is added for it
        // and the label is "U1/U2".
        String label = ClearingUtil.getClearingLabel(cell, new CurrencySplit[] {
                new CurrencySplit("USD", usd), new CurrencySplit("GBP", Clearing.create("", "")), new CurrencySplit("EUR", eur) });

        assertEquals("U1/U2", label);
    }
}
