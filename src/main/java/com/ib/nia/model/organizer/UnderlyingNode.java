package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.BasketContract;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestQuote;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.model.data.PriceAdjuster;
import com.ib.nia.model.organizer.XmlValidation.XmlType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The root of the organizer tree for one underlying: its price, the user's adjustment of it and
 * its dividends. Its children are the option and future chains on it.
 */
public class UnderlyingNode extends OrganizerNode {
	/**
	 * Not final: setBasket puts in a new composition, and getKey then gives the new contract.
	 */
	private Contract contract;
	private ContractPrice price;
	private PriceAdjuster adjuster;
	private Dividend dividend;

	public UnderlyingNode(OrganizerContext context, Contract contract) {
		super(context);
		this.contract = contract;
	}

	public Object getKey() {
		return contract;
	}

	public ContractPrice getUnderlyingPrice() {
		return price;
	}

	public void setPrice(ContractPrice price) {
		this.price = price;
	}

	public PriceAdjuster getUnderlyingAdjuster() {
		return adjuster;
	}

	public void setAdjuster(PriceAdjuster adjuster) {
		this.adjuster = adjuster;
	}

	public Dividend getDividend() {
		return dividend;
	}

	public void setDividend(Dividend dividend) {
		this.dividend = dividend;
	}

	public void addChain(ChainNode chain) {
		addChild(chain);
	}

	protected void toXml(XmlType type, XmlWriter writer) {
		writer.write("<Underlying");
		writer.attribute("contract", contract);
		writer.append(">\n");
		writeChildren(type, writer);
		writer.write("</Underlying>\n");
	}

	// --- what the organizer keeps of the underlying: the user's data, its interest quote, the
	// currencies of the contracts on it and its chains

	private ModelData model;
	private InterestQuote interestQuote;
	/**
	 * Only updates in these currencies reach the chains; see onCurrencyUpdate.
	 */
	private final Set currencies = new HashSet();
	/**
	 * Each list keeps a chain once. optionChains take dividend, price, interest and currency
	 * updates; futureOptionChains only interest and currency ones.
	 */
	private final ArrayList optionChains = new ArrayList();
	private final ArrayList futureOptionChains = new ArrayList();
	private final ArrayList futureChains = new ArrayList();

	public Contract getContract() {
		return contract;
	}

	/** A basket's new composition: the options on it price off the new one. */
	public void setBasket(BasketContract basket) {
		this.contract = basket;
		// The contract is the price basis, so the options directly on it are computed again.
		onPriceUpdate();
	}

	public ModelData getModel() {
		return model;
	}

	/** The user's data of the underlying: its price adjustment. */
	public void setModel(ModelData model) {
		this.model = model;
		// A null model clears the adjuster too, as in FutureLeaf.
		this.adjuster = model == null ? null : model.getAdjuster();
	}

	public InterestQuote getInterestQuote() {
		return interestQuote;
	}

	public void setInterestQuote(InterestQuote interestQuote) {
		this.interestQuote = interestQuote;
	}

	public void addCurrency(Currency currency) {
		currencies.add(currency);
	}

	/** Options directly on the underlying. */
	public void addOptionChain(OptionChain chain) {
		if (!optionChains.contains(chain)) {
			optionChains.add(chain);
		}
	}

	/** Options on a future of the underlying. */
	public void addFutureOptionChain(OptionChain chain) {
		if (!futureOptionChains.contains(chain)) {
			futureOptionChains.add(chain);
		}
	}

	public void addFutureChain(FutureChain chain) {
		if (!futureChains.contains(chain)) {
			futureChains.add(chain);
		}
	}

	public void writeXml(XmlType type, XmlWriter writer) {
		// The public way to the protected toXml.
		toXml(type, writer);
	}

	/** The chains of a currency the underlying's contracts settle in take up its new rates. */
	public void onCurrencyUpdate(Currency currency) {
		// Currencies are only those added with addCurrency; updates in others are ignored.
		if (!currencies.contains(currency)) {
			return;
		}
		// Future chains first, then the option chains both on the underlying and on its futures.
		for (Iterator it = futureChains.iterator(); it.hasNext();) {
			((FutureChain) it.next()).updateCurrency(currency);
		}
		for (Iterator it = allOptionChains().iterator(); it.hasNext();) {
			((OptionChain) it.next()).updateCurrency(currency);
		}
	}

	/** Options directly on it take up the new dividend; options on futures price with none. */
	public void onDividendUpdate() {
		// Only options directly on the underlying; chains of options on futures are left as they
		// were.
		for (Iterator it = optionChains.iterator(); it.hasNext();) {
			((OptionChain) it.next()).setDividendEnabled(true);
		}
	}

	/** What the options directly on it implied from the old price is computed again. */
	public void onPriceUpdate() {
		// Chains of options on futures are not refreshed here.
		for (Iterator it = optionChains.iterator(); it.hasNext();) {
			((OptionChain) it.next()).refreshLeaves(true);
		}
	}

	public void onInterestUpdate() {
		for (Iterator it = allOptionChains().iterator(); it.hasNext();) {
			OptionChain chain = (OptionChain) it.next();
			// Interest reaches both kinds of option chain, and their leaves are refreshed as in
			// onPriceUpdate.
			chain.setInterestEnabled(true);
			chain.refreshLeaves(true);
		}
	}

	private ArrayList allOptionChains() {
		// A fresh list on each call; the chain lists themselves are not changed.
		ArrayList chains = new ArrayList(optionChains);
		chains.addAll(futureOptionChains);
		return chains;
	}

	public void dispose() {
		// After the node itself is disposed, the chain lists are emptied so later updates reach no
		// chain.
		super.dispose();
		optionChains.clear();
		futureOptionChains.clear();
		futureChains.clear();
	}
}
