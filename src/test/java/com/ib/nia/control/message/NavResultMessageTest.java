/*
 * Fills a NavResultMessage with an account id, dividends, interest rates, currencies, a contract,
 * a NAV entry and a NAV value, then parses its serialized text with fromString. sendTo must replay
 * every item to a NavResultCallback. The Recorder callback turns each call into a line of text, so
 * the replay can be compared as a list. The second test checks that several dividends and rates
 * for one contract id are not collapsed into one.
 */
package com.ib.nia.control.message;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.interest.InterestValue;
import com.ib.nia.model.data.NavEntry;
import com.ib.nia.refstore.Exchange;
import com.ib.nia.service.NavResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;

class NavResultMessageTest {
	/**
	 * Records every callback as one string, in arrival order, so a test can compare both what was
	 * delivered and the sequence it came in.
	 */
	static class Recorder implements NavResultCallback {
		final List<String> calls = new ArrayList<String>();

		public void setAccountId(String accountId) {
			calls.add("account " + accountId);
		}

		public void addInterest(InterestRate interest, Exchange exchange) {
			calls.add("interest " + exchange + " " + interest.toMessageString());
		}

		public void addDividend(Dividend dividend, Exchange exchange) {
			calls.add("dividend " + exchange + " " + dividend.toMessageString());
		}

		public void addCurrency(Currency currency, Exchange exchange) {
			calls.add("currency " + currency + " " + exchange);
		}

		public void addContract(ContractID contractId, Exchange exchange) {
			calls.add("contract " + contractId + " " + exchange);
		}

		/**
		 * A TreeMap prints its keys in sorted order, so the map text is the same on every run.
		 */
		public void addNav(TreeMap navs) {
			calls.add("navs " + navs);
		}

		public void sendNavValues(TreeMap navValues) {
			calls.add("values " + navValues);
		}
	}

	@Test
	void resultSurvivesTheTextFormAndReachesTheCallback() throws Exception {
		NavResultMessage sent = new NavResultMessage(7, null, Arrays.asList(new ContractID(265598), new ContractID(8314)));
		sent.setAccountId("DU123");
		Exchange nyse = new Exchange("NYSE");
		Dividend dividend = new Dividend(new ContractID(8314));
		dividend.setAmount("20270315", 0.42);
		sent.addDividend(dividend, nyse);
		sent.addInterest(new InterestRate(new ContractID(8314), 4.5), nyse);
		sent.addInterest(new InterestRate(new ContractID(265598), 4.25), nyse);
		sent.addCurrency(new Currency("USD"), nyse);
		sent.addCurrency(new Currency("EUR"), new Exchange("IBIS"));
		sent.addContract(new ContractID(265598), nyse);
		sent.addNav(new ContractID(265598), new NavEntry(101.5));
		sent.addNavValue(new ContractID(265598), new InterestValue(2030.0, new Currency("USD")));

		NavResultMessage received = NavResultMessage.fromString(sent.serialize(), 7, null);
		// Serializing the parsed message again must give identical text, so nothing is lost or
		// changed by the text form.
		assertEquals(sent.serialize(), received.serialize());
		// Both instruments given to the constructor survive the round trip.
		assertEquals(2, received.getInstruments().size());

		Recorder recorder = new Recorder();
		received.sendTo(recorder);
		// Expected sequence: account, then interests, dividends, currencies, contracts, NAVs and
		// values. Only the two interest lines are sorted first, by the helper below.
		assertEquals(Arrays.asList("account DU123",
				"interest NYSE 265598;4.25", "interest NYSE 8314;4.5",
				"dividend NYSE 8314;20270315:0.42",
				"currency EUR IBIS", "currency USD NYSE",
				"contract 265598 NYSE",
				"navs {265598=101.5}",
				"values {265598=2030.0;USD}"), sortedInterests(recorder.calls));
	}

	@Test
	void dividendsAndRatesSharingAContractIdAllSurviveTheTextForm() throws Exception {
		NavResultMessage sent = new NavResultMessage(7, null, Arrays.asList(new ContractID(8314)));
		Exchange nyse = new Exchange("NYSE");
		Dividend march = new Dividend(new ContractID(8314));
		march.setAmount("20270315", 0.42);
		Dividend june = new Dividend(new ContractID(8314));
		june.setAmount("20270615", 0.44);
		sent.addDividend(march, nyse);
		sent.addDividend(june, nyse);
		sent.addInterest(new InterestRate(new ContractID(8314), 4.5), nyse);
		sent.addInterest(new InterestRate(new ContractID(8314), 4.25), nyse);
		sent.addCurrency(new Currency("USD"), nyse);

		Recorder recorder = new Recorder();
		NavResultMessage.fromString(sent.serialize(), 7, null).sendTo(recorder);
		List<String> calls = new ArrayList<String>(recorder.calls);
		// The whole list is sorted here because this test cares only that all four same-id entries
		// and the currency arrive, not in what sequence.
		calls.sort(null);
		assertEquals(Arrays.asList("currency USD NYSE",
				"dividend NYSE 8314;20270315:0.42", "dividend NYSE 8314;20270615:0.44",
				"interest NYSE 8314;4.25", "interest NYSE 8314;4.5"), calls);
	}

	/** interests come out of a set, in no fixed order */
	private static List<String> sortedInterests(List<String> calls) {
		List<String> sorted = new ArrayList<String>(calls);
		// Positions 1 and 2 hold the two interest lines right after the account line; sorting the
		// sublist rearranges them in place within the copy.
		sorted.subList(1, 3).sort(null);
		return sorted;
	}
}
