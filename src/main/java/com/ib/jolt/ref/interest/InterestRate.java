/*
 * Holds one contract's interest rate and converts it to and from the "conid;rate" message text.
 * fromString reads what toMessageString writes. equals and hashCode both treat the rate as a
 * Double, so they agree, with NaN equal to NaN.
 */
package com.ib.jolt.ref.interest;

import com.ib.jolt.ref.contract.ContractID;

import java.text.ParseException;

/**
 * The interest rate, in percent, applied to a contract. In a message it is written as
 * "conid;rate".
 */
public class InterestRate implements Cloneable {
	private final ContractID contractId;
	private final double rate;

	public InterestRate(ContractID contractId, double rate) {
		this.contractId = contractId;
		this.rate = rate;
	}

	public ContractID getContractId() {
		return contractId;
	}

	public Object clone() {
		return new InterestRate(contractId, rate);
	}

	public String toMessageString() {
		return contractId + ";" + rate;
	}

	/**
	 * Splits at the first ';'. Without one, indexOf gives -1 and substring throws. That failure,
	 * and any runtime failure while parsing the id or the rate, surfaces as a ParseException at
	 * offset 0.
	 */
	public static InterestRate fromString(String s) throws ParseException {
		int sep = s.indexOf(';');
		try {
			return new InterestRate(ContractID.valueOf(s.substring(0, sep)), Double.parseDouble(s.substring(sep + 1)));
		} catch (RuntimeException e) {
			throw new ParseException("Bad interest rate " + s, 0);
		}
	}

	public boolean equals(Object obj) {
		return obj instanceof InterestRate && ((InterestRate) obj).contractId.equals(contractId)
				&& Double.compare(((InterestRate) obj).rate, rate) == 0;
	}

	public int hashCode() {
		return contractId.hashCode() * 31 + Double.valueOf(rate).hashCode();
	}

	public String toString() {
		return toMessageString();
	}
}
