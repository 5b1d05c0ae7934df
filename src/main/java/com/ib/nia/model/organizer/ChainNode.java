package com.ib.nia.model.organizer;

import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.interest.InterestCurve;

import java.util.Iterator;

/**
 * Common to OptionChain and FutureChain
 *
 */
public abstract class ChainNode extends OrganizerNode {

	private InterestCurve 	interest;
	private boolean	interestEnabled = true;
	private boolean	dividendEnabled = true;
	
	/**
	 * Constructor
	 * @param context the organizer context
	 */
	public ChainNode(OrganizerContext context) {
		super(context);
	}

	/**
	 * Sets the dividend for all expirations.
	 * Also immediately disable further dividend updates.
	 * @param div 
	 */
	public void applyDividend(Dividend div) {
		// The flag is cleared even when div is null, so a null dividend still stops further
		// dividend updates until the flag is set again.
		dividendEnabled = false;
		if (!OrganizerNode.interrupted && div == null) return;

		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			ExpiryNode expNode = (ExpiryNode)it.next();
			expNode.applyDividend(div);
			if (OrganizerNode.interrupted) break;
		}
	}
	
	/**
	 * Applies interest to all expirations and disables further interest updates.
	 * @param cr - an interest curve
	 */
	private void applyInterest(InterestCurve cr) {
		// The curve is stored and the flag cleared before the loop; each expiry takes the curve
		// rate at its day-rounded time.
		interestEnabled = false;
		this.interest = cr;
		for (Iterator it = getChildren().iterator(); it.hasNext();) {
			ExpiryNode expNode = (ExpiryNode)it.next();
			double rate = cr.getRateAt(expNode.getRoundedTime());
			expNode.setInterestRate(rate);
			if (OrganizerNode.interrupted) break;
		}
	}
	/**
	 * Interest must be applied first: ExpiryNode.applyDividend discounts with the interest rate
	 * and does nothing while that rate is NaN.
	 */
	public void applyInterestAndDividend(InterestCurve cr, Dividend div) {
		applyInterest(cr);
		applyDividend(div);
	}

	/**
	 * Gets a flag to enable and fill in dividend values.
	 * 
	 * @return true if enabled
	 */
	public boolean isDividendEnabled() {
		return dividendEnabled;
	}
	/**
	 * Sets the flag to enable and fill in dividend values.
	 * 
	 * @param dividendEnabled
	 */
	public void setDividendEnabled(boolean dividendEnabled) {
		this.dividendEnabled = dividendEnabled;
	}
	
	/**
	 * Gets a flag to enable and fill in values for interest.
	 * 
	 * @return true if enabled
	 */
	public boolean isInterestEnabled() {
		return interestEnabled;
	}
	
	/**
	 * Sets the flag to enable and fill in interest values.
	 * 
	 * @param interestEnabled
	 */
	public void setInterestEnabled(boolean interestEnabled) {
		this.interestEnabled = interestEnabled;
	}
	
	public InterestCurve getInterest() {
		return interest;
	}

}
