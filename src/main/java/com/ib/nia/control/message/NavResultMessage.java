/*
 * Gathers NAV-related results for one account: interest rates and dividends grouped in sets per
 * exchange, currency-to-exchange and contract-to-exchange mappings, and NAV entries and NAV values
 * per contract. Each is held in a TreeMap that is created on the first add and stays null until
 * then. sendTo replays the collected data into a NavResultCallback, cloning each rate and dividend
 * and passing the NAV maps as fresh TreeMap copies. serialize flattens everything into
 * '#'-separated tokens, each section led by its count. fromString reads those tokens back in the
 * same order, so the two methods must change together.
 */
package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.ref.interest.InterestValue;
import com.ib.nia.control.ServiceLifecycle;
import com.ib.nia.model.data.NavEntry;
import com.ib.nia.refstore.Exchange;
import com.ib.nia.service.NavResultCallback;
import com.ib.nia.service.ResultCallback;

import java.text.ParseException;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

/**
 * Every reader checks each field for null and treats null as an empty section.
 */
public class NavResultMessage extends Message {

	private String accountId;
	/**
	 * Maps each Exchange to a Set of InterestRate, with dividends held the same way below. These
	 * TreeMaps have no comparator, so their keys are ordered by natural ordering.
	 */
	private TreeMap interests;
	private TreeMap dividends;
	private TreeMap currencies;
	private TreeMap contracts;
	private TreeMap navs;
	private TreeMap navValues;


	public NavResultMessage(long requestId, ServiceLifecycle client, Collection instList) {
		super(requestId, client, instList);
	}


	public NavResultMessage(long requestId, ServiceLifecycle client, ResultCallback callback) {
		super(requestId, client, callback);
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * Null rates are dropped. A rate equal to one already in its exchange's HashSet is not stored
	 * twice.
	 */
	public void addInterest(InterestRate interest, Exchange exch) {
		if (interest == null) {
			return;
		}
		if (interests == null) {
			interests = new TreeMap();
		}
		Set<InterestRate> set = (Set<InterestRate>) interests.get(exch);
		if (set == null) {
			set = new HashSet<InterestRate>();
			interests.put(exch, set);
		}
		set.add(interest);
	}

	/**
	 * A later call with the same currency replaces the earlier exchange; addContract behaves the
	 * same way for contract ids.
	 */
	public void addCurrency(Currency crncy, Exchange exch) {
		if (currencies == null) {
			currencies = new TreeMap();
		}
		currencies.put(crncy, exch);
	}

	public void addContract(ContractID conID, Exchange exch) {
		if (contracts == null) {
			contracts = new TreeMap();
		}
		contracts.put(conID, exch);
	}

	public void addDividend(Dividend dividend, Exchange exch) {
		if (dividend == null) {
			return;
		}
		if (dividends == null) {
			dividends = new TreeMap();
		}
		Set<Dividend> set = (Set<Dividend>) dividends.get(exch);
		if (set == null) {
			set = new HashSet<Dividend>();
			dividends.put(exch, set);
		}
		set.add(dividend);
	}
	
	/**
	 * A later call for the same contract id replaces the earlier entry, and unlike the set-based
	 * adds a null value is stored.
	 */
	public void addNav(ContractID conID, NavEntry nav) {
		if (navs == null) {
			navs = new TreeMap();
		}
		navs.put(conID, nav);
	}
	
	public void addNavValue(ContractID conID, InterestValue nav) {
		if (navValues == null) {
			navValues = new TreeMap();
		}
		navValues.put(conID, nav);
	}	

	@Override
	@SuppressWarnings("unchecked")
	public void sendTo(ResultCallback callback) {
		// The cast throws ClassCastException unless the callback is a NavResultCallback, so this
		// message must only be paired with NAV callbacks.
		NavResultCallback navCallback = (NavResultCallback) callback;
		if (accountId != null) {
			navCallback.setAccountId(accountId);
		}
		// send interests
		if (interests != null) {
			for (Entry<Exchange, Set<InterestRate>> entry : (Set<Entry<Exchange, Set<InterestRate>>>) interests.entrySet()) {
				Set<InterestRate> value = entry.getValue();
				Exchange key = entry.getKey();
				for (InterestRate interest : value) {
					if (interest != null) {
						// Each rate is passed as a clone rather than the instance held in this
						// message's set.
						navCallback.addInterest((InterestRate) interest.clone(), key);
					}
				}
			}
		}

		// send dividends
		if (dividends != null) {
			for (Entry<Exchange, Set<Dividend>> entry : (Set<Entry<Exchange, Set<Dividend>>>) dividends.entrySet()) {
				Set<Dividend> value = entry.getValue();
				Exchange key = entry.getKey();
				for (Dividend div : value) {
					if (div != null) {
						div = (Dividend) div.clone();
						navCallback.addDividend(div, key);
					}
				}
			}
		}

		// send currencies
		if (currencies != null) {
			for (Entry<Currency, Exchange> entry : (Set<Entry<Currency, Exchange>>) currencies.entrySet()) {
				navCallback.addCurrency(entry.getKey(), entry.getValue());
			}
		}

		// send contracts
		if (contracts != null) {
			for (Entry<ContractID, Exchange> entry : (Set<Entry<ContractID, Exchange>>) contracts.entrySet()) {
				navCallback.addContract(entry.getKey(), entry.getValue());
			}
		}
		
		// send navs
		if (navs != null) {
			// The callback receives a new TreeMap, so changes to that map do not alter this
			// message's map. The entries themselves are shared.
			navCallback.addNav(new TreeMap(navs));
		}

		TreeMap<ContractID, InterestValue> tm;
		if (navValues == null) {
			// When no NAV values were added, sendNavValues is not called at all.
			return;
		} else {
			tm = new TreeMap<ContractID, InterestValue>(navValues);
		}
		navCallback.sendNavValues(tm);
	}


	@Override
	public MsgName getMsgName() {
		return MsgName.NavResult;
	}

	@Override
	@SuppressWarnings("unchecked")
	public String serialize() {

		StringBuilder serialized = new StringBuilder();
		// Token order is instruments, account id, then the dividend, contract, interest, currency,
		// nav and nav-value sections, and fromString depends on this exact order.
		serialized.append(serializeInstruments()).append("#");

		// A missing account is written as the literal null, which fromString maps back to no
		// account; an id whose text is null is read back the same way.
		if (accountId == null) {
			serialized.append("null").append("#");
		} else {
			serialized.append(accountId).append("#");
		}

		if (dividends == null) {
			serialized.append(0).append("#");
		} else {
			// For the grouped sections this count is the number of exchanges, and each exchange
			// then carries its own item count.
			serialized.append(dividends.size()).append("#");
		}
		if (dividends != null) {
			for (Entry<Exchange, Set<Dividend>> entry : (Set<Entry<Exchange, Set<Dividend>>>) dividends.entrySet()) {
				Set<Dividend> value = entry.getValue();
				// Dividends are reordered by contract id so output does not depend on HashSet
				// order; further dividends sharing a contract id are written after the sorted ones.
				TreeMap<ContractID, Dividend> tm = new TreeMap<ContractID, Dividend>();
				Exchange key = entry.getKey(); // exchange
				serialized.append(key).append("#");

				// The count written is the set size; every dividend in the set is written.
				serialized.append(value.size()).append("#");
				// Example: a set holding dividends A and B for contract 7 and C for contract 3
				// writes count 3, then C, then whichever of A or B was put last. The other one is
				// caught by the identity check below and written last.
				for (Dividend dividend : value) {
					tm.put(dividend.getContractId(), dividend);
				}
				for (Dividend sortedDiv : tm.values()) {
					serialized.append(sortedDiv.toMessageString()).append("#");
				}
				for (Dividend dividend : value) {
					if (tm.get(dividend.getContractId()) != dividend) {
						serialized.append(dividend.toMessageString()).append("#");
					}
				}
			}
		}

		if (contracts == null) {
			serialized.append(0).append("#");
		} else {
			serialized.append(contracts.size()).append("#");
		}
		if (contracts != null) {
			for (Entry<ContractID, Exchange> entry : (Set<Entry<ContractID, Exchange>>) contracts.entrySet()) {
				// Contract ids and exchanges are appended through toString, which
				// ContractID.valueOf and Exchange.fromString must accept when reading.
				serialized.append(entry.getKey()).append("#");
				serialized.append(entry.getValue()).append("#");
			}
		}

		if (interests == null) {
			serialized.append(0).append("#");
		} else {
			serialized.append(interests.size()).append("#");
		}

		if (interests != null) {
			// Rates are written per exchange the same way as dividends: sorted by contract id,
			// then any rate displaced from the TreeMap by another with the same id.
			for (Entry<Exchange, Set<InterestRate>> entry : (Set<Entry<Exchange, Set<InterestRate>>>) interests.entrySet()) {
				Set<InterestRate> value = entry.getValue();
				TreeMap<ContractID, InterestRate> tm = new TreeMap<ContractID, InterestRate>();
				Exchange key = entry.getKey(); // exchange
				serialized.append(key).append("#");

				serialized.append(value.size()).append("#");
				for (InterestRate interest : value) {
					tm.put(interest.getContractId(), interest);
				}
				for (InterestRate sortedInterest : tm.values()) {
					serialized.append(sortedInterest.toMessageString()).append("#");
				}
				for (InterestRate interest : value) {
					if (tm.get(interest.getContractId()) != interest) {
						serialized.append(interest.toMessageString()).append("#");
					}
				}
			}
		}

		if (currencies == null) {
			serialized.append(0).append("#");
		} else {
			serialized.append(currencies.size()).append("#");
		}
		if (currencies != null) {
			for (Entry<Currency, Exchange> entry : (Set<Entry<Currency, Exchange>>) currencies.entrySet()) {
				serialized.append(entry.getKey()).append("#");
				serialized.append(entry.getValue()).append("#");
			}
		}


		if (navs == null) {
			serialized.append(0).append("#");
		} else {
			serialized.append(navs.size()).append("#");
		}
		if (navs != null) {
			for (Entry<ContractID, NavEntry> entry : (Set<Entry<ContractID, NavEntry>>) navs.entrySet()) {
				// NavEntry is appended through toString and must round-trip through
				// NavEntry.fromString.
				serialized.append(entry.getKey()).append("#");
				serialized.append(entry.getValue()).append("#");
			}
		}
		
		if (navValues == null) {
			serialized.append(0).append("#");
		} else {
			serialized.append(navValues.size()).append("#");
		}
		if (navValues != null) {
			for (Entry<ContractID, InterestValue> entry : (Set<Entry<ContractID, InterestValue>>) navValues.entrySet()) {
				serialized.append(entry.getKey()).append("#");
				// NAV values use toMessageString, matching InterestValue.fromString in the reader.
				serialized.append(entry.getValue().toMessageString()).append("#");
			}
		}

		return serialized.toString();
	}

	public static NavResultMessage fromString(String requestAndMsg, long requestID, ServiceLifecycle client) throws ParseException {
		// index tracks the next unread token throughout. No field may contain '#', or every later
		// token shifts.
		String[] splitMessage = requestAndMsg.split("#");
		Collection instruments = parseInstruments(splitMessage[0]);
		NavResultMessage message = new NavResultMessage(requestID, client, instruments);
		boolean isNull = splitMessage[1].equals("null");

		// Token 1 is always the account slot, so reading starts at 2 whether or not an account was
		// present.
		int index = 2;
		if (!isNull) {
			String acc = splitMessage[1];
			message.setAccountId(acc);
		}

		int numDividendExchs = Integer.parseInt(splitMessage[index++]);
		String strEx;
		for (int i = 0; i < numDividendExchs; i++) {
			strEx = splitMessage[index++]; // exchange string
			Exchange exchange = Exchange.fromString(strEx);
			int numDividends = Integer.parseInt(splitMessage[index++]);
			for (int j = 0; j < numDividends; j++) {
				String strDiv = splitMessage[index++];
				Dividend dividend = Dividend.fromString(strDiv);
				// Dividends go back through addDividend, so equal dividends within one exchange
				// collapse in its HashSet.
				message.addDividend(dividend, exchange);
			}
		}

		int numContracts = Integer.parseInt(splitMessage[index++]);
		for (int i = 0; i < numContracts; i++) {
			ContractID conID = ContractID.valueOf(splitMessage[index++]);
			Exchange exchange = Exchange.fromString(splitMessage[index++]);
			message.addContract(conID, exchange);
		}

		int numInterestExchs = Integer.parseInt(splitMessage[index++]);
		for (int i = 0; i < numInterestExchs; i++) {
			strEx = splitMessage[index++]; // exchange string
			Exchange exchange = Exchange.fromString(strEx);
			int numInterests = Integer.parseInt(splitMessage[index++]);
			for (int j = 0; j < numInterests; j++) {
				String strInterest = splitMessage[index++];
				InterestRate interest = InterestRate.fromString(strInterest);
				message.addInterest(interest, exchange);
			}
		}

		int numCurrencies = Integer.parseInt(splitMessage[index++]);
		for (int i = 0; i < numCurrencies; i++) {
			Currency crncy = Currency.fromString(splitMessage[index++]);
			Exchange exchange = Exchange.fromString(splitMessage[index++]);
			message.addCurrency(crncy, exchange);
		}
		
		
		// The nav and nav-value sections are read only while tokens remain. A string ending after
		// the currency section still parses and leaves both maps null.
		if ( !(index >= splitMessage.length) ) {
			int numNavs = Integer.parseInt(splitMessage[index++]);
			for (int i = 0; i < numNavs; i++) {
				ContractID conID = ContractID.valueOf(splitMessage[index++]);
				NavEntry mark = NavEntry.fromString(splitMessage[index++]);
				message.addNav(conID, mark);
			}
		}
		
		
		if ( !(index >= splitMessage.length) ) {
			int numNavVals = Integer.parseInt(splitMessage[index++]);
			for (int i = 0; i < numNavVals; i++) {
				ContractID conID = ContractID.valueOf(splitMessage[index++]);
				InterestValue mark = InterestValue.fromString(splitMessage[index++]);
				message.addNavValue(conID, mark);
			}
		}

		return message;
	}
}
