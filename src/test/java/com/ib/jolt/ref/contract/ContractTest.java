/*
 * Builds an IBM stock and a call option on it, then serializes the option and reads it back
 * through Contract.valueOf. The value returned for the option text is an OptionContract.
 */
package com.ib.jolt.ref.contract;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import java.text.ParseException;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/** A contract's serialized text parses back to an equal contract of the same kind, underlying included. */
class ContractTest {
    @Test
    void optionRoundTripsWithItsUnderlyingAndJunkIsAParseError() throws Exception {
        Currency usd = Currency.fromString("USD");
        Contract stock = new StkContract(new ContractID(8314), "IBM", usd);
        OptionContract call = new OptionContract(new ContractID(99), "IBM", usd, stock, new BigDecimal(100),
                new Expiry("20111118"), new BigDecimal("185"), OptionContract.Right.CALL, OptionContract.ExStyle.AMERICAN);

        OptionContract back = (OptionContract) Contract.valueOf(call.serialize());
        assertEquals(call, back);
        assertEquals(new BigDecimal("185"), back.getStrike());
        assertEquals(OptionContract.Right.CALL, back.getRight());
        // The underlying is rebuilt from the text as well, so the stock's contract id 8314 comes
        // back through the option.
        assertEquals(new ContractID(8314), back.getGenericUltimateUnderlying().getConid());
        assertEquals("20111118", back.getExpiry().toString());
        // Text that is not a serialized contract raises ParseException instead of returning a
        // value.
        assertThrows(ParseException.class, () -> Contract.valueOf("junk"));
    }
}
