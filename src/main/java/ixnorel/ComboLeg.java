package ixnorel;

import jclient.ShortSaleExemption;

/**
 * One leg of an API client's combo order: the leg's contract id, its ratio, its side ('1' buy,
 * '2' sell, '5' short, '6' short exempt), the exchange it is routed to, its open/close code and,
 * for a short sale, where the shares are located.
 */
public class ComboLeg {
	private int conId;
	private int ratio;
	private char side;
	private String exchange;
	private String primaryExchange;
	private int openClose;
	private char shortSaleType;
	private int shortSaleSlot;
	/**
	 * Starts empty rather than null, so a leg that names no location reports an empty one.
	 */
	private String designatedLocation = "";
	private String priceOffset;
	/**
	 * A fresh leg starts with an exemption built from 0; setExemption replaces it.
	 */
	private ShortSaleExemption exemption = new ShortSaleExemption( 0);

	public int getConId() {
		return conId;
	}

	/** the same as getConId */
	public int getConid() {
		return conId;
	}

	public void setConId( int conId) {
		this.conId = conId;
	}

	/** the same as setConId */
	public void setConid( int conId) {
		this.conId = conId;
	}

	/** the leg's number of units in the combo: its ratio */
	public void setLegNumber( int ratio) {
		// Writes the same field as setRatio; the last of the two called wins.
		this.ratio = ratio;
	}

	/** the leg's action as a side code ('1' buy, '2' sell, '5' short) */
	public void setType( char side) {
		// Goes through setSide, so a '5' here also sets the short sale type.
		setSide( side);
	}

	/** the price the leg is offset by, as the client wrote it */
	public void setPriceOffset( String priceOffset) {
		this.priceOffset = priceOffset;
	}

	/** where the leg's position comes from: its open/close code */
	public void setOrigin( int origin) {
		// Writes the same field as setOpenClose; the last of the two called wins.
		this.openClose = origin;
	}

	public int getRatio() {
		return ratio;
	}

	public void setRatio( int ratio) {
		this.ratio = ratio;
	}

	/** the leg's action: the side it is ordered on */
	public void setAction( jfix.LegAction action) {
		// Goes through setSide, so a short action also sets the short sale type.
		setSide( action.side());
	}

	public char getSide() {
		return side;
	}

	/** the side; a short ('5') or short exempt ('6') side is also the leg's short sale type */
	public void setSide( char side) {
		this.side = side;
		// Only a short side is copied; setting a buy or sell side afterwards leaves an earlier
		// short sale type in place.
		if ( jfix.ShortSale.isShortSale( side) )
			shortSaleType = side;
	}

	public String getExchange() {
		return exchange;
	}

	public void setExchange( String exchange) {
		this.exchange = exchange;
	}

	public String getPrimaryExchange() {
		return primaryExchange;
	}

	public void setPrimaryExchange( String primaryExchange) {
		this.primaryExchange = primaryExchange;
	}

	public int getOpenClose() {
		return openClose;
	}

	public void setOpenClose( int openClose) {
		this.openClose = openClose;
	}

	public char getShortSaleType() {
		return shortSaleType;
	}

	public void setShortSaleType( char shortSaleType) {
		this.shortSaleType = shortSaleType;
	}

	public int getShortSaleSlot() {
		return shortSaleSlot;
	}

	public void setShortSaleSlot( int shortSaleSlot) {
		this.shortSaleSlot = shortSaleSlot;
	}

	public String getDesignatedLocation() {
		return designatedLocation;
	}

	public void setDesignatedLocation( String designatedLocation) {
		this.designatedLocation = designatedLocation;
	}

	public ShortSaleExemption getExemption() {
		return exemption;
	}

	public void setExemption( ShortSaleExemption exemption) {
		this.exemption = exemption;
	}

	@Override
	public String toString() {
		return " EComboLeg::[ m_conId=" + conId + " m_ratio=" + ratio + " m_side=" + side
			+ " m_exchange=" + exchange + " m_openClose=" + openClose + " m_shortSaleSlot=" + shortSaleSlot
			+ " m_designatedLocation=" + designatedLocation + "]";
	}
}
