package com.ib.nia.model.organizer;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.dividend.Dividend;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.data.PriceAdjuster;
import com.ib.nia.model.organizer.XmlValidation.XmlType;

/**
 * The root of the organizer tree for one underlying: its price, the user's adjustment of it and
 * its dividends. Its children are the option and future chains on it.
 */
public class UnderlyingNode extends OrganizerNode {
	private final Contract contract;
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
}
