package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.FutureContract;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.model.data.ModelData;
import com.ib.nia.model.data.PriceAdjuster;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An expiry of a future chain: the future contracts that expire then. Options on the future hang
 * below it.
 */
public class FutureLeaf extends ExpiryNode {
	private final ArrayList contracts = new ArrayList();
	private ContractPrice price;
	private PriceAdjuster adjuster;

	public FutureLeaf(OrganizerContext context, Expiry expiry) {
		super(context, expiry);
	}

	public void addContract(FutureContract contract) {
		// A contract is kept once however often it is added.
		if (!contracts.contains(contract)) {
			contracts.add(contract);
		}
	}

	public void removeContract(FutureContract contract) {
		contracts.remove(contract);
	}

	/**
	 * The live list, unlike the copy getFutureContracts gives.
	 */
	public Collection getContracts() {
		return contracts;
	}

	/** A copy of the contracts. */
	public Collection getFutureContracts() {
		return new ArrayList(contracts);
	}

	public ContractPrice getFuturePrice() {
		return price;
	}

	public void setPrice(ContractPrice price) {
		this.price = price;
	}

	public PriceAdjuster getFutureAdjuster() {
		return adjuster;
	}

	public void setAdjuster(PriceAdjuster adjuster) {
		this.adjuster = adjuster;
	}

	/**
	 * setModel keeps adjuster in step with the model's; setAdjuster alone leaves the model as it
	 * was.
	 */
	private ModelData model;

	public ModelData getModel() {
		return model;
	}

	/** The user's data of the future: its price adjustment. */
	public void setModel(ModelData model) {
		this.model = model;
		// A null model clears the adjuster too.
		this.adjuster = model == null ? null : model.getAdjuster();
	}
}
