/*
 * Saves and loads interest rate curves per channel, and saves, loads and removes dividends and the
 * dividend channel of a contract. Also runs the schema upgrade that rewrites an old script file.
 * Dates are taken relative to MarketClock's today, so the rebasing is tested whatever day the test
 * runs.
 */
package com.ib.nia.histdb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRateCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.MarketClock;
import com.ib.nia.refstore.Channel;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HistDbFacadeTest {
	/**
	 * Returns MarketClock's today moved by the given number of days as an Expiry; a negative count
	 * gives a past day.
	 */
	private static Expiry daysFromToday(int days) {
		GregorianCalendar day = MarketClock.getInstance().getToday();
		day.add(GregorianCalendar.DAY_OF_MONTH, days);
		return new Expiry(day);
	}

	@Test
	void manualRatesAreRebasedOntoTodayAndDividendsKeptPerChannel() {
		HistDbFacade db = HistDbFacade.getInstance();
		db.open();
		Currency usd = new Currency("USD");
		InterestRateCurve manual = new InterestRateCurve(usd);
		manual.setRate(daysFromToday(-10), 2.0);
		manual.setRate(daysFromToday(10), 3.0);
		db.saveIr(manual, Channel.MANUAL);
		InterestRateCurve server = new InterestRateCurve(usd);
		server.setRate(daysFromToday(-10), 1.0);
		db.saveIr(server, Channel.SERVER);

		// The asserts expect the manual curve's past point to be dropped and today to get a rate
		// interpolated halfway between 2.0 and 3.0, which is 2.5, with the server curve kept as
		// saved.
		Map curves = db.loadIrCurve(usd);
		InterestRateCurve rebased = (InterestRateCurve) curves.get(Channel.MANUAL);
		assertEquals(Arrays.asList(daysFromToday(0), daysFromToday(10)), rebased.getExpiries());
		assertEquals(2.5, ((Double) rebased.getRate(daysFromToday(0))).doubleValue(), 1e-9);
		assertEquals(Arrays.asList(daysFromToday(-10)), ((InterestRateCurve) curves.get(Channel.SERVER)).getExpiries());

		InterestRateCurve stale = new InterestRateCurve(usd);
		stale.setRate(daysFromToday(-3), 2.0);
		db.saveIr(stale, Channel.MANUAL);
		// A manual curve with only past points yields no MANUAL entry on load, and a second load
		// gives the same result.
		assertFalse(db.loadIrCurve(usd).containsKey(Channel.MANUAL));
		assertFalse(db.loadIrCurve(usd).containsKey(Channel.MANUAL));

		Dividend dividend = new Dividend(new ContractID(8314));
		dividend.setAmount("20270315", 0.42);
		db.saveDividend(dividend, Channel.MANUAL);
		db.saveDividendChannel(new ContractID(8314), Channel.MANUAL);
		assertEquals(dividend, db.loadDividends(new ContractID(8314)).get(Channel.MANUAL));
		assertEquals(Channel.MANUAL, db.loadDividendChannel(new ContractID(8314)));
		db.removeDividend(new ContractID(8314));
		assertEquals(0, db.loadDividends(new ContractID(8314)).size());
	}

	@Test
	void anOldScriptIsUpgradedToWideColumnsAndEpochTimes(@TempDir File dir) throws Exception {
		Files.write(new File(dir, "nia.script").toPath(), Arrays.asList(
				"CREATE MEMORY TABLE MODELVOLCURVES(CURVEKEY VARCHAR NOT NULL,TIMESTAMP TIMESTAMP NOT NULL,VOLCURVE VARCHAR NOT NULL)",
				"INSERT INTO MODELVOLCURVES VALUES('SPX','2020-01-02 03:04:05.250000000','0.2')"));
		Files.write(new File(dir, "nia.properties").toPath(), new byte[0]);
		// The directory is passed with a trailing separator. nia2.script must come out with sized
		// VARCHAR columns and the TIMESTAMP column turned into BIGINT epoch milliseconds.
		HistDbManager.upgradeSchema(dir.getPath() + File.separator);
		// Local-time seconds parsed by SimpleDateFormat plus the 250 ms held in the script's
		// .250000000 fraction.
		long millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2020-01-02 03:04:05").getTime() + 250;
		assertEquals(Arrays.asList(
				"CREATE MEMORY TABLE MODELVOLCURVES(CURVEKEY VARCHAR(255) NOT NULL,TIMESTAMP BIGINT NOT NULL,VOLCURVE VARCHAR(10000) NOT NULL)",
				"INSERT INTO MODELVOLCURVES VALUES('SPX'," + millis + ",'0.2')"),
				Files.readAllLines(new File(dir, "nia2.script").toPath()));
	}
}
