package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.OptionModel;

import stubserver.StubServer;

/**
 * An API client asks for the implied volatility, then the price, of an at-the-money call of the
 * stand-in's chain: the option is resolved and the pricing model's answers come back.
 */
class ImpliedVolatilityRequestTest {
    /**
     * Strike and expiry are derived once per test instance; both tests price the same call, so
     * they must agree on these values.
     */
    private final double underlying = StubServer.startingPrice("MSFT");
    /**
     * The strike spacing is about 2.5% of the underlying, rounded to the nearest 0.5 and never
     * below 0.5. For example, 300 / 40 * 2 = 15, which rounds to 15, and 15 / 2 gives a step of
     * 7.5.
     */
    private final double step = Math.max(0.5, Math.round(underlying / 40 * 2) / 2.0);
    /**
     * This is the multiple of the step nearest the underlying. With 300 and 7.5 it is 40 * 7.5 =
     * 300.
     */
    private final double strike = Math.round(underlying / step) * step;
    private final LocalDate expiry = firstExpiry();
    private final OptionModel model = new OptionModel();

    private static LocalDate firstExpiry() {
        // This is the third Friday of this month. If today is that Friday it is kept, because
        // isBefore is false.
        LocalDate third = LocalDate.now().withDayOfMonth(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
        return third.isBefore(LocalDate.now())
                ? LocalDate.now().withDayOfMonth(1).plusMonths(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY)) : third;
    }

    ImpliedVolatilityRequestTest() {
        model.setStrike(strike);
        model.setRight(Right.CALL);
        model.setUnderlyingPrice(underlying);
        // Time to expiry is in years of 365 days. It runs to the start of the day after expiry, in
        // the system zone, so the expiry day counts in full. Ten days gives about 0.0274.
        model.setTimeToExpiry((expiry.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis()) / (365D * 24 * 60 * 60 * 1000));
    }

    @Test
    void clientGetsTheVolatilityOfItsPrice() throws Exception {
        // version 1, ticker id 41, no conid, symbol, type, no trading class, strike, right, expiry,
        // multiplier, exchange, currency, no local symbol, the option's price, the underlying's
        String[] answer = ask("apivol", ApiServer.CALCULATE_IMPLIED_VOLATILITY, 1, 41, 0, "MSFT", "OPT", "", strike, "C",
                expiry.format(DateTimeFormatter.BASIC_ISO_DATE), "100", "SMART", "USD", "", model.price(0.3), underlying);
        // The answer holds the ticker id, then an unchecked field, the implied volatility and the
        // delta.
        assertEquals("41", answer[0]);
        // The price sent was the model's price at 0.3, so the server must recover that volatility.
        assertEquals(0.3, Double.parseDouble(answer[2]), 0.001);
        double delta = Double.parseDouble(answer[3]);
        // An at-the-money call's delta sits near 0.5.
        assertTrue(delta > 0.3 && delta < 0.7, "delta " + delta);
    }

    @Test
    void clientGetsThePriceOfItsVolatility() throws Exception {
        // version 1, ticker id 42, no conid, symbol, type, expiry, strike, right, multiplier, exchange,
        // no primary exchange, currency, no local symbol, the volatility, the underlying's price
        String[] answer = ask("apiprice", ApiServer.CALCULATE_OPTION_PRICE, 1, 42, 0, "MSFT", "OPT",
                expiry.format(DateTimeFormatter.BASIC_ISO_DATE), strike, "C", "100", "SMART", "", "USD", "", 0.3, underlying);
        assertEquals("42", answer[0]);
        // The price the server gives for volatility 0.3 must match the local model to within a
        // cent.
        assertEquals(model.price(0.3), Double.parseDouble(answer[4]), 0.01);
        assertTrue(Double.parseDouble(answer[6]) > 0, "gamma " + answer[6]);
    }

    /** the option computation's fields after its type and version, for the request sent on a client of the user's session */
    private String[] ask(String user, Object... request) throws Exception {
        try (ApiClient.Session api = ApiClient.Session.open(user, 45, 10)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            send(out, request);
            // An option computation message has type 21 and version 1. Only its first eight fields
            // are read, and the rest are left unread when the session closes.
            assertEquals("21", readField(in));
            assertEquals("1", readField(in));
            String[] fields = new String[8];
            for (int i = 0; i < fields.length; i++) {
                fields[i] = readField(in);
            }
            return fields;
        }
    }
}
