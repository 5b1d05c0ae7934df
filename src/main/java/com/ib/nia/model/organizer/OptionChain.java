/*
 * Drives option pricing for one chain: checkModel gathers the underlying price, dividend and
 * interest curve into an OptionModel and pushes rates and dividends down to the expiry children,
 * then updateGroup feeds each expiry's time, rates and strikes to the model and offers each option
 * leaf a calculation. A chain under a FutureLeaf prices off the future and shares its interest
 * curve with the FutureChain above. Yield curves set per-expiry carry rates, and flag changes
 * refresh leaves. Most loops check the shared static interrupted flag after each item and stop
 * early.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.CurrencyRate;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.interest.YieldCurve;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.model.OptionModel;
import com.ib.nia.model.data.OptionData;
import com.ib.nia.model.data.PriceAdjuster;
import com.ib.nia.model.organizer.XmlValidation.XmlType;
import com.ib.nia.refstore.RateTable;
import com.ib.nia.refstore.StoreType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Organizer node for an option chain.
 *
 */
public class OptionChain extends ChainNode {

	private OptionGroupKey 		key;
	private OptionModel 	model;
	/**
	 * Set once at construction, when the option currency differs from the underlying's; it decides
	 * whether getCrossRate looks up exchange rates.
	 */
	private boolean			crossCurrency = false;

	public OptionChain(OrganizerContext context, OptionGroupKey key) {
		super(context);
		this.key = key;
		crossCurrency = ! OrganizerNode.interrupted
				&& ! key.getCurrency().equals(key.getUnderlyingCurrency());
	}

	protected void toXml(XmlType type, XmlWriter writer) {
		writer.write("<OptChain");
		writer.attribute("optType", key.getOptStyle().toString());
		writer.attribute("exStyle", key.getExStyle().toString());
		writer.attribute("currency", key.getCurrency().toString());
		writer.append(">\n");
		
		writeChildren(type, writer);
		
		writer.write("</OptChain>\n");
	}
	
	public Object getKey() {
		return key;
	}
	
	@Override
	public void setDividendEnabled(boolean dividendEnabled) {
		super.setDividendEnabled(dividendEnabled);
		// Turning dividends back on refreshes each collected option leaf and its dividend; turning
		// them off only records the flag.
		if (dividendEnabled) {
			ArrayList lst = new ArrayList();
			collectLeaves(this, lst);
			for (Iterator it = lst.iterator(); it.hasNext();) {
				OptionLeaf leaf = (OptionLeaf)it.next();
				leaf.refresh();
				leaf.refreshDividend();
				if (OrganizerNode.interrupted) break;
			}
		}
	}
	
	public boolean isCrossCurrency() {
		return crossCurrency;
	}
	
	public void refreshLeaves(boolean intr) {
		// Only a true argument does anything; it refreshes each OptionLeaf found by collectLeaves.
		if (intr) {
			ArrayList lst = new ArrayList();
			collectLeaves(this, lst);
			for (Iterator it = lst.iterator(); it.hasNext();) {
				OptionLeaf leaf = (OptionLeaf)it.next();
				leaf.refresh();
				if (OrganizerNode.interrupted) break;
			}
		}
	}

	/**
	 * Applies a new yield curve to all expirations and refreshes the leaves.
	 * No curve means no update.
	 * @param yieldCurve
	 */
	public void applyCurve(YieldCurve yieldCurve) {
		boolean intr = OrganizerNode.interrupted;
		// A null curve leaves all carry rates unchanged and triggers no refresh.
		if (!intr && yieldCurve == null) return;
		
		Collection collExps = getChildren();
		for (Iterator itExp = collExps.iterator(); itExp.hasNext();) {
			ExpiryNode expNode = (ExpiryNode)itExp.next();
			// Rates are looked up by one-based year bucket, so an expiry 0.4 years out takes the
			// curve's rate for year 1.
			double ir = yieldCurve.getRateForYear(expNode.getYearIndex());
			expNode.setRate(ir);
			if (intr) return;
			if (OrganizerNode.interrupted) break;
		}
		
		refreshLeaves(true);
	}
	
	public Currency getCurrency() {
		return key.getCurrency();
	}
	
	public OptStyle getOptStyle() {
		return key.getOptStyle();
	}
	public ExStyle getExStyle() {
		return key.getExStyle();
	}

	public void updateCurrency(Currency cur) {
		// A matching currency re-enables both flags; setDividendEnabled(true) here also refreshes
		// the leaves at once.
		if (cur.equals(getCurrency())) {
			setInterestEnabled(true);
			setDividendEnabled(true);
		}
	}

	public void setModel(OptionModel model) {
		this.model = model;
	}
	public OptionModel getModel() {
		return model;
	}

	/**
	 * Updates model with data for a specific expiration.
	 * 
	 * @param modelChange
	 *            passed on to each leaf's calculation.
	 * @param expiration
	 */
	public boolean updateExpiry(boolean modelChange, Expiry expiration) {
		// get the expiry group
		ExpiryGroup group = getExpiryGroup(expiration);
		// False means no update ran: either no child has this expiry or the model's requirements
		// are not met.
		if (!OrganizerNode.interrupted && group == null) {
			return false;
		}

		
		// isReady also rewrites the model and may push new rates into the expiries, so it has to
		// run before the group is updated.
		boolean needsUpdate = isReady();
		if (OrganizerNode.interrupted || !needsUpdate) {
			return false;
		}
		
		updateGroup(modelChange, group);
		return true;
	}

	/**
	 * Updates model with data for all expirations.
	 * 
	 * @param modelChange
	 *            passed on to each leaf's calculation.
	 */
	public boolean updateAll(boolean modelChange) {
		if (!OrganizerNode.interrupted && !isReady()) return false;

		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			ExpiryGroup group = (ExpiryGroup)it.next();
			updateGroup(modelChange, group);
			if (OrganizerNode.interrupted) break;
		}

		return true;
	}
	
	/**
	 * Checks and fills the chain's own model, the one updateGroup later uses.
	 */
	protected boolean isReady() { return checkModel(getModel()); }
	protected boolean checkModel(OptionModel model) {
		return checkModel(model, false);
	}

	/**
	 * 
	 * @param mdl
	 * @return true if requirements are met.
	 */
	protected boolean checkModel(OptionModel mdl, boolean fop) {
		// The model is reset first so inputs from an earlier check do not carry over, even when
		// this check fails.
		mdl.reset();
		
		UnderlyingNode undNode = getUnderlyingNode();
		
		// Without an underlying price the value stays NaN; an adjuster, if present, rewrites the
		// preferred price.
		ContractPrice cp = undNode.getUnderlyingPrice();
		double undpr = Double.NaN;
		if (cp != null) {
			undpr = cp.getPreferredUndPrice();
			PriceAdjuster udd = undNode.getUnderlyingAdjuster();
			if (udd != null) {
				undpr = udd.adjust(undpr);
			}
		}

		// get dividend, if necessary and available
		Dividend div = undNode.getDividend();

		boolean isFOP = OptStyle.FOP.equals(getOptStyle());
		//-- find the interest curve
		InterestCurve crCurve = getRefStore().getInterestCurve(getCurrency());

		// Unless fop is set, a missing interest curve for the chain's currency fails the check
		// before anything is applied.
		if (crCurve == null && !fop) {
			return false; // we need an interest rate
		}

		// Futures options ignore the underlying's dividend and price off the parent FutureLeaf's
		// adjusted future price; the FutureChain two levels up gets the same curve and a zero
		// dividend while its interest updates are enabled.
		if (isFOP) {
			//-- only zeros for FOP
			div = Dividend.ZERO;
			//-- find the future leaf
			FutureLeaf fut = (FutureLeaf)getParent();
			//-- ensure we have a future price to work with
			ContractPrice futCp = fut.getFuturePrice();
			if (futCp == null && !fop) {
				return false; // we need a future market price
			}
			
			//-- pick the future price from here
			undpr = futCp.getPreferredPrice();
			PriceAdjuster zeros = fut.getFutureAdjuster();
			if (zeros != null) {
				undpr = zeros.adjust(undpr);
			}
			
			//-- the future chain gets the interest curve as well
			FutureChain fc = (FutureChain)getParent().getParent();
			if (fc.isInterestEnabled()) {
				fc.applyInterestAndDividend(crCurve, div);
			}
		}
		
		// An EMPTY price skips the validity test here, so a chain with no underlying quote can get
		// past this point.
		if (!fop) {
			if (div == null) {
				return false; // we need a dividend
			}
			if (cp != ContractPrice.EMPTY && !ContractPrice.isPriceValid(undpr)) {
				return false; // we need a valid price
			}
		}
		// applyInterestAndDividend clears both enable flags, so the second block only runs when
		// interest was already disabled but dividends were not; either way the expiries keep the
		// values from the last apply.
		if (isInterestEnabled()) {
			applyInterestAndDividend(crCurve, div);
		}
		if (isDividendEnabled()) {
			applyDividend(div);
		}
		
		mdl.setDividend(div);
		
		// Price checks repeat after the dividend is stored: an EMPTY price whose value is NaN
		// passes the earlier test but fails here, as does any negative price.
		if (!fop) {
			if (cp != ContractPrice.EMPTY && !ContractPrice.isPriceValid(undpr)) {
				return false; // we need a valid price
			}
			if (Double.isNaN(undpr)) {
				return false;
			}
			if (undpr < 0.0) {
				return false; // we need a non-negative price
			}
		}
		// Only a passing check stores the underlying price in the model.
		mdl.setUnderlyingPrice(undpr);
		return true;
	}
	
	public boolean isFuture() {
		return getParent() instanceof FutureLeaf;
	}
	
	public Collection getContracts() {
		boolean intr = OrganizerNode.interrupted;
		ArrayList lst = new ArrayList();
		ArrayList optNodes = new ArrayList();
		collectLeaves(this, optNodes);
		for (Iterator it = optNodes.iterator(); it.hasNext();) {
			OptionLeaf ol = (OptionLeaf)it.next();
			if (intr) return lst;
			lst.addAll(ol.getOptionContracts());
			if (OrganizerNode.interrupted) break;
		}
		return lst;
	}

	/**
	 * Climbs parents to the root and casts it to UnderlyingNode; the chain must already have a
	 * parent.
	 */
	protected UnderlyingNode getUnderlyingNode() {
		boolean intr = OrganizerNode.interrupted;
		OrganizerNode node = getParent();
		while (intr || node.getParent() != null) {
			if (intr) return (UnderlyingNode)node;
			node = node.getParent();
			if (OrganizerNode.interrupted) break;
		}
		return (UnderlyingNode)node;
	}
	protected ExpiryGroup getExpiryGroup(Expiry expiration) {
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			ExpiryGroup group = (ExpiryGroup)it.next();
			if (OrganizerNode.interrupted || group.getExpiry().equals(expiration)) return group;
			if (OrganizerNode.interrupted) break;
		}
		return null;
	}

	/**
	 * Leaf nodes that are OptionLeaf objects are collected.
	 * Recursively get to leaf nodes and enter them into col.
	 * 
	 * @param node
	 * @param col
	 */
	private void collectLeaves(OrganizerNode node, Collection col) {
		// Descends into any child that is not a childless OptionLeaf and collects childless
		// OptionLeafs in key order; other childless nodes add nothing.
		boolean intr = OrganizerNode.interrupted;
		for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
			OrganizerNode kid = (OrganizerNode) it.next();
			boolean leaf = ! OrganizerNode.interrupted
					&& kid.getChildren().size() == 0
					&& kid instanceof OptionLeaf;
			if (intr || !leaf) {
				collectLeaves(kid, col);
			} else {
				col.add((OptionLeaf) kid);
			}
			if (OrganizerNode.interrupted) break;
		}
	}

	/**
	 * Updates contract data for a single maturity.
	 * 
	 * @param modelChange
	 * @param group
	 */
	private void updateGroup(boolean modelChange, ExpiryGroup group) {
		boolean intr = OrganizerNode.interrupted;
		double timeValue = group.getAdjustedTime();
		double dvd = group.getDividendValue();
		double intRate = group.getInterestRate();
		// A missing rate or dividend is only logged; the NaN values still go into the model.
		if (intr || Double.isNaN(dvd) || Double.isNaN(intRate)) {
			LogWriter.Debug(this, new Object[] { "ir or pvD is Nan", Double.valueOf(intRate), Double.valueOf(dvd), });
		}
		model.setInterestRate(intRate);
		model.setTimeToExpiry(timeValue);
		if (intr) {
			model.setCarryRate(dvd);
		} else {
			model.setDividendValue(dvd);

			// Futures options carry at the interest rate with no dividend, overriding the value
			// set just above; other styles carry at the expiry's curve rate from applyCurve.
			if (OptStyle.FOP.equals(getOptStyle())) {
				model.setCarryRate(intRate);
				model.setDividendValue(0.0);
			} else {
				model.setCarryRate(group.getRate());
			}
		}

		
		// Strike and right are set on the one shared model before each leaf calculates, so leaves
		// are visited strike by strike in this nested order.
		for (Iterator strikes = group.getChildren().iterator(); strikes.hasNext();) {
			StrikeNode kid = (StrikeNode) strikes.next();
			double strkPrice = kid.getStrikePrice().doubleValue();
			model.setStrike(strkPrice);

			for (Iterator leaves = kid.getChildren().iterator(); leaves.hasNext();) {
				OptionLeaf optLeaf = (OptionLeaf) leaves.next();
				Right right = optLeaf.getRight();
				model.setRight(right);

				ContractPrice cp = optLeaf.getOptionPrice();
				// A leaf quoted with ContractPrice.EMPTY has its option data cleared before
				// calculate is considered; a null price skips calculate.
				if (!intr && cp == ContractPrice.EMPTY) {
					optLeaf.setOptionData((OptionData) null);
				}
				if (cp != null || intr) {
					optLeaf.calculate(model, modelChange);
				}

				if (OrganizerNode.interrupted) break;
			}
			if (OrganizerNode.interrupted) break;
		}
	}
	
	/**
	 * Figures the rate between this option's currency and its underlying's currency.
	 * @return the exchange rate, NaN if we can't find one
	 */
	public double getCrossRate() {
		// Same-currency chains return 1.0; otherwise the quote currency's table rate over the
		// underlying currency's, for example 1.2 / 0.8 gives 1.5, and NaN if either rate is
		// missing.
		if (OrganizerNode.interrupted || crossCurrency) {
			double rate = Double.NaN;
			RateTable uds = getRefStore().getRateTable(StoreType.EXCHANGE_RATE);
			CurrencyRate baseRate = uds.getCurrencyRate(key.getUnderlyingCurrency());
			CurrencyRate quoteRate = uds.getCurrencyRate(key.getCurrency());
			if (!OrganizerNode.interrupted && baseRate == null) {
				return rate;
			}
			if (OrganizerNode.interrupted || (quoteRate != null)) {
				rate = (quoteRate.getRate() / baseRate.getRate());
			} else return rate;
			
			return rate;
		} else return 1.0;
	}
}
