package ixnorel;

import static ixnorel.ApiClient.connect;
import static ixnorel.ApiClient.readField;
import static ixnorel.ApiClient.send;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

import org.junit.jupiter.api.Test;

import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.OptionModel;

import jclient.ClientContext;
import jclient.ServerLogon;
import stubserver.StubServer;

/**
 * An API client asks for the implied volatility of an at-the-money call of the stand-in's chain at
 * the price a 30% volatility gives: the option is resolved and 30% comes back with a call's delta.
 */
class ImpliedVolatilityRequestTest {
    @Test
    void clientGetsTheVolatilityOfItsPrice() throws Exception {
        double underlying = StubServer.startingPrice("MSFT");
        double step = Math.max(0.5, Math.round(underlying / 40 * 2) / 2.0);
        double strike = Math.round(underlying / step) * step;
        LocalDate expiry = LocalDate.now().withDayOfMonth(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
        if (expiry.isBefore(LocalDate.now())) {
            expiry = LocalDate.now().withDayOfMonth(1).plusMonths(1).with(TemporalAdjusters.dayOfWeekInMonth(3, DayOfWeek.FRIDAY));
        }
        OptionModel model = new OptionModel();
        model.setStrike(strike);
        model.setRight(Right.CALL);
        model.setUnderlyingPrice(underlying);
        model.setTimeToExpiry((expiry.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis()) / (365D * 24 * 60 * 60 * 1000));
        double price = model.price(0.3);

        ServerLogon logon = new ServerLogon("apivol");
        ClientContext context = ClientContext.getInstance();
        try (ServerSocket probe = new ServerSocket(0)) {
            System.setProperty("api.port", Integer.toString(probe.getLocalPort()));
        }
        ApiServer server = context.getApiServer();
        try {
            logon.connect();
            server.start();
            Socket client = connect(context.getApiPort());
            client.setSoTimeout(30000);
            OutputStream out = client.getOutputStream();
            InputStream in = client.getInputStream();
            out.write("45\0".getBytes(StandardCharsets.US_ASCII));
            readField(in);
            readField(in);
            out.write("10\0".getBytes(StandardCharsets.US_ASCII));

            // version 1, ticker id 41, no conid, symbol, type, no trading class, strike, right, expiry,
            // multiplier, exchange, currency, no local symbol, the option's price, the underlying's
            send(out, ApiServer.CALCULATE_IMPLIED_VOLATILITY, 1, 41, 0, "MSFT", "OPT", "", strike, "C",
                    expiry.format(DateTimeFormatter.BASIC_ISO_DATE), "100", "SMART", "USD", "", price, underlying);
            assertEquals("21", readField(in));
            assertEquals("1", readField(in));
            assertEquals("41", readField(in));
            readField(in);
            assertEquals(0.3, Double.parseDouble(readField(in)), 0.001);
            double delta = Double.parseDouble(readField(in));
            assertTrue(delta > 0.3 && delta < 0.7, "delta " + delta);
            client.close();
        } finally {
            server.stop();
            logon.close();
        }
    }
}
