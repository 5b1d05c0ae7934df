package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.OptionModel;
import com.ib.nia.model.data.OptionData;
import com.ib.nia.model.organizer.XmlValidation.XmlType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A call or put at one strike: the option contracts it stands for, their market price and what the
 * model implied from it.
 */
public class OptionLeaf extends OrganizerNode {
	private final Right right;
	private final ArrayList contracts = new ArrayList();
	private ContractPrice price;
	private OptionData data;

	public OptionLeaf(OrganizerContext context, Right right) {
		super(context);
		this.right = right;
	}

	public Right getRight() {
		return right;
	}

	public Object getKey() {
		return right;
	}

	public void addContract(OptionContract contract) {
		// A contract is kept once however often it is added.
		if (!contracts.contains(contract)) {
			contracts.add(contract);
		}
	}

	/** A copy of the contracts. */
	public Collection getOptionContracts() {
		return new ArrayList(contracts);
	}

	public ContractPrice getOptionPrice() {
		return price;
	}

	public void setPrice(ContractPrice price) {
		this.price = price;
	}

	public OptionData getOptionData() {
		return data;
	}

	public void setOptionData(OptionData data) {
		this.data = data;
	}

	/** Drops what was computed, so the next calculation does it again. */
	public void refresh() {
		data = null;
	}

	/** A new dividend changes what the price implies. */
	public void refreshDividend() {
		refresh();
	}

	/**
	 * Implies the volatility of the market price with the model's inputs; done again only when the
	 * model changed or nothing was computed yet.
	 */
	public void calculate(OptionModel model, boolean modelChange) {
		// A kept result stands unless the model changed; refresh and invalidate drop it so this
		// computes again.
		if (!modelChange && data != null) {
			return;
		}
		double market = price == null ? Double.NaN : price.getPreferredPrice();
		// A missing or invalid market price leaves no result, so an earlier one is not kept.
		if (!ContractPrice.isPriceValid(market)) {
			data = null;
			return;
		}
		// The chain sets the other inputs on the model; only the right is the leaf's own.
		model.setRight(right);
		// The volatility is NaN when the price lies outside what the model gives.
		data = new OptionData(model.impliedVol(market), market);
	}

	protected void toXml(XmlType type, XmlWriter writer) {
		writer.write("<" + right + "/>\n");
	}

	public void removeContract(OptionContract contract) {
		contracts.remove(contract);
	}

	/** The currency of the chain the leaf is in. */
	public Currency getCurrency() {
		return getExpiryGroup().getChain().getCurrency();
	}

	/** Drops what was computed. */
	public void invalidate() {
		refresh();
	}

	/** Computes the leaf again with its chain's model, at its expiry. */
	public void recalculate() {
		ExpiryGroup group = getExpiryGroup();
		group.getChain().updateExpiry(false, group.getExpiry());
	}

	private ExpiryGroup getExpiryGroup() {
		// The leaf sits under a strike, which sits under its expiry group; a leaf placed elsewhere
		// fails the cast.
		return (ExpiryGroup) getParent().getParent();
	}
}
