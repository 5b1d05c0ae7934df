/*
 * Describes the warrant instrument type with fixed values: rank 5, weight 12, label and string
 * 'WAR', name 'Warrant', and never a combo. Both description hooks return the name.
 * getRequiredTags lists the eight contract fields a warrant needs, as a new array on each call.
 */
package jfix;

import jclient.ContractFieldTag;
import jclient.ContractInfo;
import talrenex.OrderRecord;
import trader.common.tag.DefaultLocationTag;

class WarrantSecurityType extends Instrument2 {
    private WarrantSecurityType() {
        super(null);
    }

    @Override
	public int getRank() {
        return 5;
    }

    @Override
	public int getWeight() {
        return 0xc;
    }

    @Override
    public String toString() {
        return "WAR";
    }

    @Override
    public String getLabel() {
        return "WAR";
    }

    @Override
    public String getName() {
        return "Warrant";
    }

    @Override
    public String getTypeKey() {
		return DefaultLocationTag.defaultInstance.getTagName();
    }

    @Override
    protected String describeWith(DetailsLoadCallback detailsLoadCallback) {
        return getName();
    }

    @Override
    protected boolean isCombo(boolean n) {
        return false;
    }

    @Override
    public ContractFieldTag[] getRequiredTags() {
        return new ContractFieldTag[]{
        	ContractFieldTag.TICKER, 
        	ContractFieldTag.LISTING_EXCHANGE, 
        	ContractFieldTag.ASSET_CLASS,
        	ContractFieldTag.EXPIRATION_DATE, 
        	ContractFieldTag.STRIKE_PRICE, 
        	ContractFieldTag.RIGHT, 
        	ContractFieldTag.DETAILS,
        	ContractFieldTag.DIRECTED_EXCHANGE};
    }

    @Override
    protected String describeFor(OrderRecord orderSender) {
        return getName();
    }

    @Override
    public String getDisplayName(ContractInfo c) {
        return this.toString();
    }

	/**
	 * Puts the issuer first unless it is null or 'SELF', then the description after a comma, all
	 * wrapped in parentheses. Issuer 'XYZ' with description 'Call' gives ' (XYZ,Call)', and 'SELF'
	 * with 'Call' gives ' (Call)'. With nothing to show, the result is ''.
	 */
	@Override
	public String formatDescription(ContractInfo c) {
		StringBuilder s = new StringBuilder(); 
        s.append(c.getIssuer() != null && !c.getIssuer().equals("SELF") ? c.getIssuer() : ""); // $NON-NLS-1$
        s.append(s.length() > 0 ? "," + c.getDescription() : c.getDescription()); // $NON-NLS-1$
        return s.length() > 0 ? " (" + s + ")" : ""; // $NON-NLS-1$ //$NON-NLS-2$
	}
}
