package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Currency;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the model's listeners that reference data the prices rest on changed: a currency's
 * rates, or an underlying's dividends.
 */
public class ModelNotifier {
	/** What a view of the model hears. */
	public interface Listener {
		void onCurrencyUpdate(Currency currency);

		void onDividendUpdate(ContractID contract);
	}

	private static final ModelNotifier instance = new ModelNotifier();
	/**
	 * Copy-on-write, so a listener may add or remove listeners during a notice; that notice still
	 * goes to those listed when it began.
	 */
	private final List listeners = new CopyOnWriteArrayList();

	public static ModelNotifier getInstance() {
		return instance;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	public void onCurrencyUpdate(Currency currency) {
		// Runs on the caller's thread; a listener that throws keeps the rest from hearing this
		// notice.
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((Listener) it.next()).onCurrencyUpdate(currency);
		}
	}

	public void onDividendUpdate(ContractID contract) {
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((Listener) it.next()).onDividendUpdate(contract);
		}
	}
}
