package ixnorel;

import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.junit.jupiter.api.Test;

import stubserver.StubServer;

/**
 * An API client asks for the implied volatility at the bid of an at-the-money call of the stand-in's
 * chain: once its market data is permitted, the model session works it out on the option's quotes.
 */
class OptionModelValueTest {
    @Test
    void clientGetsTheVolatilityAtTheBid() throws Exception {
        double underlying = StubServer.startingPrice("MSFT");
        // This is the same strike and expiry rule as in ImpliedVolatilityRequestTest. For an
        // underlying of 300 the step is 7.5 and the strike is 300.
        double step = Math.max(0.5, Math.round(underlying / 40 * 2) / 2.0);
        double strike = Math.round(underlying / step) * step;
        // This is the third Friday of this month, or of next month once it has passed.
        LocalDate third = LocalDate.now().withDayOfMonth(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
        LocalDate expiry = third.isBefore(LocalDate.now())
                ? LocalDate.now().withDayOfMonth(1).plusMonths(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY)) : third;
        try (ApiClient.Session api = ApiClient.Session.open("apimodel", 45, 11)) {
            OutputStream out = api.out;
            InputStream in = api.in;
            // version 1, id 43, no conid, symbol, type, expiry, strike, right, multiplier, exchange,
            // currency, no local symbol, model 0 (implied volatility), tick type 1 (bid)
            send(out, ApiServer.OPTION_MODEL_VALUE, 1, 43, 0, "MSFT", "OPT", expiry.format(DateTimeFormatter.BASIC_ISO_DATE),
                    strike, "C", "100", "SMART", "USD", "", 0, 1);
            // The answer has type 60 and version 1, and echoes id 43, model 0 and tick type 1.
            assertEquals("60", readField(in));
            assertEquals("1", readField(in));
            assertEquals("43", readField(in));
            assertEquals("0", readField(in));
            assertEquals("1", readField(in));
            double volatility = Double.parseDouble(readField(in));
            // This is only a plausibility range, since the volatility depends on the stub server's
            // quotes.
            assertTrue(volatility > 0.1 && volatility < 0.6, "volatility " + volatility);
        }
    }
}
