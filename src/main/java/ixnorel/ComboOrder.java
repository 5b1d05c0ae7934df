/*
 * Models an API client's combo order: its legs, symbol, exchange, optional underlying info and a
 * ComboDef that holds the combo's contracts, detail and per-leg slots. loadOrder takes exchange
 * and symbol from an OrderSpec, looks up the exchange's combo detail and builds one LegSlot per
 * leg whose conId matches a contract, plus one for the underlying. The apply methods instead fill
 * the definition from server SecDef responses. validateLegs checks each leg's conid, ratio, side
 * and short-sale fields against an OrderCreator, and assignShortSaleSlots writes per-slot
 * open/close codes and ShortSaleSlot objects back onto that creator. reorderLegs puts legs and
 * slots into the summary's conId order, and a leg multiplier, set at most once, scales slot ratios
 * when the underlying ratio is fractional.
 */
package ixnorel;

import norrivio.attribs.Clearing;

import java.util.Vector;

import jclient.ClientContext;
import jclient.OrderCreator;
import jclient.OrderSpec;
import jclient.ShortSaleSlot;

import jalrorio.ComboDef;
import jalrorio.ComboDetail;
import jalrorio.ComboInfo;
import jalrorio.ComboKeySource;
import jalrorio.LegSlot;
import jalrorio.OpenClose;
import jalrorio.RoutingType;
import jalrorio.proxy.ComboProxy;

import jfix.Contract2;
import jfix.Exchanges;
import jfix.Set;
import jfix.ShortSale;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;

import belvalio.DNUnderlyingInfo;

import jutils.Log;

import trader.common.tag.Tags;

public class ComboOrder extends ApiCombo {
	 
	/**
	 * Scales leg and underlying ratios to whole numbers before computeRatio takes their gcd, so a
	 * fractional underlying ratio such as 0.5 becomes 50.
	 */
	private static final int FULL_PERCENT = 100;
	private ComboDef comboOrder;
	private LegList legs = new LegList();
	private String symbol;
	private String exchange;
	private DNUnderlyingInfo underlyingInfo;
    /**
     * Integer.MAX_VALUE marks the multiplier as unset: getMultiplier then returns 1, and
     * setMultiplier assigns it only while it still holds this value.
     */
    private int legMultiplier = Integer.MAX_VALUE;
	private final OrderCreator creator;
	private final jalrorio.ComboBuilder builder = new jalrorio.ComboBuilder();

	/** a combo an API client asks market data of */
	public ComboOrder() {
		this( null);
	}

	/** a combo an API client orders with the creator's values */
	public ComboOrder( OrderCreator creator) {
		this.creator = creator;
	}

	public OrderCreator creator() {
		return creator;
	}

	/** the builder of the combo's order, on the combo's definition */
	public jalrorio.ComboBuilder getOrder() {
		// Rebinds the builder on every call, because loadOrder and applyComboDetails can replace
		// comboOrder after the builder was first handed out.
		builder.setDefinition( comboOrder);
		return builder;
	}

	public jalrorio.ComboBuilder builder() {
		return getOrder();
	}

	/** the combo's key: its legs as "conId_ratio_side" joined by ';' */
	public String id() {
		// Legs are joined in list order, so for conId 100 ratio 1 side '1' and conId 200 ratio 2
		// side '2' the key is "100_1_1;200_2_2"; with no legs it is empty.
		StringBuffer key = new StringBuffer();
		for ( ComboLeg leg : legs )
			key.append( key.length() == 0 ? "" : ";").append( leg.getConId()).append( '_').append( leg.getRatio()).append( '_').append( leg.getSide());
		return key.toString();
	}

	public SecDef definition() {
		return getContract();
	}

	/** the server's definition is of the combo's contract */
	public boolean matches( jalrorio.ComboSecDef secDef) {
		SecDef con = getContract();
		// With no contract yet, any non-null definition matches; otherwise the conIds must be
		// equal.
		return secDef != null && secDef.getSecDef() != null && ( con == null || con.getConid() == secDef.getSecDef().getConid() );
	}

	/** an order is placed when its short sale slots fit the legs */
	public boolean accepts( OrderCreator spec) {
		// With no definition yet any non-null spec is accepted; otherwise checkLegs also writes
		// the open/close codes and short-sale slots into the spec.
		return spec != null && ( comboOrder == null || checkLegs( spec) );
	}

	public boolean isValid() {
		return comboOrder != null && comboOrder.isValid() && hasAllLegs();
	}

	/** a combo of the exchange's spread definitions, routed to the exchange itself */
	public boolean isSpread() {
		ComboDetail detail = getComboDetail();
		return detail != null && detail.getDefinition() != null && !Exchanges.isSmart( exchange );
	}

	/** the leg that may trade on any exchange, null when none */
	public ComboLeg getAnyExchangeLeg() {
		for ( ComboLeg leg : legs )
			if ( Log.sameText( leg.getExchange(), "ANYEXCH" ) )
				return leg;
		return null;
	}

	/** takes the server's definition of the combo's contract */
	public boolean applyComboDetails( SecDefResponse response ) {
		// applyContracts returns false without a definition, so a default one is created first;
		// the valid flag then follows whether exactly one contract was applied.
		if ( comboOrder == null )
			comboOrder = new ComboDef( ComboProxy.DEFAULT_PROXY );
		boolean applied = applyContracts( response );
		comboOrder.setValid( applied );
		return applied;
	}

	public boolean applyLegDetails( ComboLeg leg, SecDef con, SecDefResponse response ) {
		return addLegWithFill( leg, con, response );
	}

	public boolean applyAnyExchangeDetails( SecDef con, SecDefResponse response ) {
		// Adds the underlying contract's slot; see addContractOrder.
		return addContractOrder( con, response );
	}

	public DNUnderlyingInfo getUnderlyingInfo() {
		return underlyingInfo;
	}
	
	public ComboDef getComboOrder() {
		return comboOrder;
	}
	
	public LegList getLegs() {
		return legs;
	}
	
	public String getSymbol() {
		return symbol;
	}
	
	public String getExchange() {
		return exchange;
	}
	
	public void setUnderlyingInfo(DNUnderlyingInfo u) {
		underlyingInfo = u;
	}
	
	public SecDef getContract() {
		if ( comboOrder == null )
			return null;
	    return comboOrder.getContract();
	}

	public SecDef getPrimaryContract() {
		if ( comboOrder == null )
			return null;
	    return comboOrder.getContract();
	}

	public SecDefList getContracts() {
		if ( comboOrder == null )
			return null;
	    return comboOrder.getContracts();
	}
	
	public ComboInfo getComboInfo() {
		if ( comboOrder == null )
			return null;
        return comboOrder.getComboInfo();
    }
	
	public ComboDetail getComboDetail() {
		if ( comboOrder == null )
			return null;
        return comboOrder.getComboDetail();
    }
	
    public void addLeg(ComboLeg leg) {
        legs.add( leg);
    }
    
    /**
     * Linear scan that returns the first leg with this conId, so with duplicate conIds later legs
     * are never found.
     */
    public ComboLeg findLeg( int conId) {
        ComboLeg leg = null;
        for (int i = 0; i < legs.size(); i++) {
       	 leg = (ComboLeg)legs.get( i);
       	 if ( conId == leg.getConId() ) {
                    return leg;
		   }
		}
		return null;
	}
	
    public boolean isSmartRouted() {    	
    	// Smart routing is reported only for combos with underlying info whose exchange is smart.
    	if ( getUnderlyingInfo() == null)
    		return false;
    	if ( Exchanges.isSmart( getExchange() ) )
    		return true;
		return false;
	}
	
	public void validate() throws ValidationException {	
    	// A null creator makes hasShortSaleCapability false and skips every short-sale check,
    	// leaving the conid/ratio/side checks and the gcd rule.
    	validateLegs( null);
	}
    	
    
	public void validateLegs( OrderCreator creator) throws ValidationException  {
		ComboLeg leg;
		// Absolute ratios collected for the final rule that their gcd must be 1.
		int[] ratios = new int[legs.size() ];
		
		for (int i = 0; i < legs.size(); i++) {
			leg = (ComboLeg)legs.get( i);
	        ratios[i] = Math.abs( leg.getRatio() );
			
	        String prefix = Tags.LEG_PREFIX.format( new String[]{ i+""}) + " - ";
	        // Each leg needs a positive conId and ratio and a side other than '0'.
	        if ( leg.getConId() <= 0 || leg.getRatio() <= 0 || leg.getSide() == '0' ) 
		    	throw new ValidationException( prefix + " conid, ratio, side: " + leg.getConId() + ", " + leg.getRatio() + ", " + leg.getSide() );
			// Legs of a short-sale capable creator must carry an open/close code that OpenClose
			// can name.
			if ( hasShortSaleCapability( creator) && OpenClose.getName( leg.getOpenClose() ).equals( "UNKNOWN" ) )
				throw new ValidationException( prefix + "Open/Close: " + leg.getOpenClose() );
			if ( creator == null )
				continue;
			// An account without short-sale capability may not mark a leg as short sale or give it
			// a slot.
			if ( !hasShortSaleCapability( creator) ) {
				if ( ShortSale.isShortSale( leg.getShortSaleType() )  ||
					leg.getShortSaleSlot() != 0 )
					throw new ValidationException( prefix + ApiErrors.ERROR_346 );
				continue;
			}
			// A short-sale leg must be on the opposite side of the order: with creator side '1'
			// the leg side must be '2', with any other creator side it must be '1'.
			if ( ShortSale.isShortSale( leg.getShortSaleType() ) )
				if ( creator.getSide() == '1' ? leg.getSide() != '2' : leg.getSide() != '1' )
					throw new ValidationException( prefix + ( leg.getShortSaleType() == '6' ? ApiErrors.ERROR_494 : ApiErrors.ERROR_348) );
			// A nonzero slot needs a short-sale type; the error reported depends on whether the
			// leg's exemption needs a reason.
			if ( leg.getShortSaleSlot() != 0 )
				if ( !ShortSale.isShortSale( leg.getShortSaleType() ) )
					throw new ValidationException( prefix + ( leg.getExemption().reasonNeeded() ? ApiErrors.ERROR_494 : ApiErrors.ERROR_348) );
			// Only slots 1 and 2 can take a short sale.
			boolean canDistribute = ( leg.getShortSaleSlot() == 1 ? true :
				(( leg.getShortSaleSlot() == 2 ) ? true : false) );
			// Rejects any slot other than 0, 1 or 2, and a short-sale leg left at slot 0.
			if ( ( !canDistribute && leg.getShortSaleSlot() != 0 ) ||
				( ShortSale.isShortSale( leg.getShortSaleType() ) && !canDistribute ) )
				throw new ValidationException( prefix + ApiErrors.ERROR_347 );
			// Slot 1 must not name a designated location and slot 2 must name one.
			if ( leg.getShortSaleSlot() == 1 && !Log.isEmpty( leg.getDesignatedLocation() ) )
				throw new ValidationException( prefix + ApiErrors.ERROR_353 );
			if ( leg.getShortSaleSlot() == 2 && Log.isEmpty( leg.getDesignatedLocation() ) )
				throw new ValidationException( prefix + ApiErrors.ERROR_352 );
			// 54 is the char code of '6', the side that hasSpecialLeg also looks for; such legs
			// need an exemption allowed for this order.
			if ( leg.getSide() == 54 && !leg.getExemption().isAllowedForOrder( creator) )
				throw new ValidationException( prefix + ApiErrors.ERROR_495 );
		}
		
		// Ratios must be coprime: 1 and 2 pass, 2 and 4 have gcd 2 and fail.
		boolean prime = Log.gcd( ratios ) == 1;
		if ( !prime )
			throw new ValidationException( ApiErrors.ERROR_476 );
	}

	
	public LegSlot getSlot(int conId) {			
		ComboInfo info = getComboInfo();
		if ( info == null )
			return null;
		return info.findSlot( Integer.toString( conId) );
	}

	/**
	 * Mutates the given order: with underlying info and switchToSMART_ISE, a SMART exchange is
	 * rewritten to ISE before anything is looked up.
	 */
	public ComboDef loadOrder( OrderSpec order, boolean switchToSMART_ISE) {	
		exchange = order.getExchange();
		ComboDetail detail = null;
		if ( getUnderlyingInfo() != null ) {
			if ( "SMART".equals( exchange ) && switchToSMART_ISE ) {
				order.setExchange( "ISE" );
				exchange = order.getExchange();
			}
		}
		// For SMART no combo detail is looked up, so detail stays null and the invalid default
		// definition below is returned.
		if ( exchange.equals( "SMART" ) ) {
			if ( Log.isEmpty( order.getSymbol() ) ) {
		    	order.setSymbol( order.getLocalSymbol() );
			}
			symbol = order.getSymbol();
		}else {
			symbol = order.getSymbol();
			detail = ClientContext.getInstance().getComboDetails().lookup(symbol, exchange,
		    	order.getLocalSymbol() );
		}
		
		if ( detail == null || 
		     detail.getDefinition() == null || 
		     detail.getContract() == null ) {
		        // Placeholder definition marked invalid so isValid is false until server details
		        // are applied.
		        comboOrder = new ComboDef( ComboProxy.DEFAULT_PROXY );
		     	comboOrder.setValid(false );
		        return comboOrder;
		}
		
	    ComboInfo info;
		int myLegs = 0;
		SecDef found;
		
		comboOrder = new ComboDef(detail, ComboProxy.DEFAULT_PROXY);
		found = null;
 
		info = getComboInfo();
		SecDefList contracts = getContracts();
		if ( contracts == null)
			return null;
	    SecDef con = null;
		// Every leg is compared with every contract; a match adds a slot whose ratio is scaled by
		// the current multiplier.
		for (myLegs = 0; myLegs < legs.size(); myLegs++ ) {
			ComboLeg leg = (ComboLeg)legs.get( myLegs);
			for ( int i = 0; i < contracts.size(); i++ ) {
				found = (SecDef)contracts.get( i);
                boolean smart = false;
	            con = found;
				if ( leg.getConId() == found.getConId() ) {				                  
					info.addSlot(new LegSlot(
					leg.getRatio() * getMultiplier(),
				    leg.getSide(),
					found) );
					smart = true;
				} 				
                // Checked inside the loop for each leg, but addContractToSlots returns false once
                // the underlying already has a slot, so it is added at most once.
                if ( underlyingInfo != null ) 
                	if ( underlyingInfo.getConId() == found.getConId() ) 
                		smart = addContractToSlots( found, info  );

                // con is the contract just checked; it is marked smart routed when it got a slot
                // here and the definition's exchange is SMART.
                if ( smart && "SMART".equals( comboOrder.getExchange() ) )
                	con.setSmartRouted(true);
			}
		}																												
		// The summary is built only after every slot is in place, so it covers all legs and the
		// underlying.
		info.setSummary( info.buildSummary() );
		if ( underlyingInfo != null )
			info.setUnderlyingInfo( underlyingInfo);
		comboOrder.setValid(true);
        return comboOrder;
	}
	
	/**
	 * Returns false without changes if the contract already has a slot; otherwise adds it,
	 * rescales existing slots and returns true.
	 */
	private boolean addContractToSlots( SecDef found, ComboInfo info ) {
		for (int i = 0; i < info.getSlotCount(); i++ ) {
			if ( info.getSlot(i).getConId() == found.getConId() )
				return false;
		}
       // An empty multiplier counts as 100.
       int ratio = ( Log.isEmpty( found.getMultiplier() ) ? 100 : found.getMultiplierValue() );
		// An underlying ratio of 0 counts as 1, so the size never collapses to zero from it.
		double relativeRatio = underlyingInfo.getRatio() == 0 ? 1 : underlyingInfo.getRatio();
		int sizeRatio;
		if ( found.getSecType() == Contract2.STOCK ||
			found.getSecType() == Contract2.FIXED_RATIO ) {
			// Example: no multiplier (100) and ratio -0.5 give sizeRatio -50, stored as 50 on side
			// '1'.
			sizeRatio = (int)( ratio * relativeRatio );
		} else {
			setMultiplier( found );
			sizeRatio = (int)( getMultiplier() * relativeRatio );
		}
	       
	    // Existing slots are multiplied by the current multiplier, which is 1 unless setMultiplier
	    // ran above.
	    for (int i = 0; i < info.getSlotCount(); i++ ) {
	    	LegSlot slot = info.getSlot(i);
			slot.setRatio( (double)( slot.getRatio() * getMultiplier() ) );
	    }
    	info.addSlot(new LegSlot(
			Math.abs( sizeRatio ),
			( relativeRatio > 0 ) ? '2' : '1',
			found));
		
		return true; // we were able to add the contract to the info
	}
	
	private int getMultiplier() {
		if ( underlyingInfo == null )
            return 1;
        if ( legMultiplier == Integer.MAX_VALUE )     
          return 1;
      return legMultiplier;
	}
	
	private boolean isSpecialType( SecDef con) {
		if ( con == null )
            return false;
        if ( con.getSecType() == Contract2.SPECIAL )
            return true;
		return false;
	}
	
    private void setMultiplier( SecDef con ) {
    	if ( legMultiplier != Integer.MAX_VALUE )
    	    return; // already set
    	legMultiplier = computeRatio( con);
	}
	
	/**
	 * Requires underlyingInfo to be set; it is only reached from addContractToSlots, which already
	 * uses it.
	 */
	protected int computeRatio( SecDef con ) {
		if ( !isSpecialType( con) )
			return 1;
		double ratio = underlyingInfo.getRatio();
		// A whole-number underlying ratio needs no scaling, so the multiplier stays 1.
		if ( ratio == (int)ratio ) {
	    	  return 1;
		}
		
		int legSize = legs.size();
		int[] ratios = new int[ legSize +  1];
		int comboLegIndex = legSize; // contract leg is last
		//set first leg ratios
		for (int i = 0; i < legs.size(); i++) {
			  ComboLeg leg = (ComboLeg)legs.get( i);
			  ratios[i] = FULL_PERCENT * Math.abs( leg.getRatio() ); 
		}

		// Example: legs with ratios 1 and 1 and an underlying ratio of 0.5 give [100, 100, 50],
		// gcd 50, so the multiplier is 100 / 50 = 2.
		ratios[comboLegIndex] = (int)Math.abs( ratio * FULL_PERCENT );
    	int totalPercent = Log.gcd( ratios );
		return ( FULL_PERCENT / totalPercent );
	}
	
	
	public boolean checkLegs( OrderCreator creator) {
		
		// Needs a definition; accepts only calls this when comboOrder is set.
		return assignShortSaleSlots(creator, comboOrder.getComboInfo() );		
	}

    public boolean assignShortSaleSlots( OrderCreator creator, ComboInfo leginfo ) {
    	// Nothing is assigned without a creator or short-sale capability, and the creator is left
    	// unchanged.
    	if (  creator == null )
    	   return true;

		if ( !hasShortSaleCapability( creator) )
			return true;

		ShortSaleSlot newSlot = null;
		int newShortSaleSlots[] = new int[ leginfo.getSlotCount() ];
		ShortSaleSlot shortSaleSlots[] = new ShortSaleSlot[ leginfo.getSlotCount() ];
		ComboLeg leg = null;
		LegSlot slot = null;
		// Both arrays are indexed by slot position, not leg position. A missing leg, other than
		// for the underlying's slot, aborts before the creator is touched.
		for (int i = 0; i < leginfo.getSlotCount(); i++ ) {
			slot = leginfo.getSlot(i);
			leg = findLeg( slot.getConId() );
			if ( leg == null )  {
				if ( underlyingInfo != null && underlyingInfo.getConId() == slot.getConId() )
					continue;
                Log.error( "Cannot find matching combo leg for conid:" +
				  slot.getConId() );
				return false;
			}
            // short sale slots are only built for stock legs
            if ( slot.getSecType() == Contract2.STOCK ) {
               // Stock slot codes: 1 for short-sale type '5', 4 for '6', otherwise 0.
               newShortSaleSlots[i] = (leg.getShortSaleType() == '5' ?
                   1 : (leg.getShortSaleType() == '6' ?
                    4 : 0));

				// Stock legs that are not short sales keep a null ShortSaleSlot at this position.
				if ( !ShortSale.isShortSale( leg.getShortSaleType() ) )
					continue;
				newSlot = new ShortSaleSlot( slot.getLegKey(), creator.getAccount().getId(), (leg.getShortSaleType() == '6')  );
				newSlot.setSlot( leg.getShortSaleSlot() );
	            newSlot.setDesignatedLocation( leg.getDesignatedLocation() );
	            newSlot.setExemption( leg.getExemption() );
				// All four quantities start at leg ratio times order quantity, e.g. ratio 2 and
				// quantity 10 give 20.
				newSlot.setTotalQuantity( leg.getRatio() * creator.getQuantity());
				newSlot.setOpenQuantity( leg.getRatio() * creator.getQuantity());
				newSlot.setShortQuantity( leg.getRatio() * creator.getQuantity());
				newSlot.setLongQuantity( leg.getRatio() * creator.getQuantity());
				shortSaleSlots[i] = newSlot;
            }
            else
                newShortSaleSlots[i] = leg.getOpenClose();
		}

	    creator.setLegOpenCloseCodes( newShortSaleSlots);
	    creator.setShortSaleSlots( shortSaleSlots);
		return true;
	}
    
	public boolean hasShortSaleCapability(OrderCreator creator) {
		if (  creator == null )
		   return false;

	 		// A simulated context always grants short-sale capability; otherwise it comes from the
	 		// order's clearing attributes.
	 		if ( ClientContext.getInstance().isSimulated() )
	 			return true;		
	 		Clearing info = creator.getOrder().getClearing();
	 		if ( info == null )
	 			return false;
			return creator.getOrder().getClearing().allowsShortSale();

	}

	public boolean applyContracts( SecDefResponse secdefResult ) {
		boolean rc = true;
		SecDefList contracts = secdefResult.getContracts();
		if ( comboOrder != null ) {
			// Only a response with exactly one contract is applied; its exchange selects the
			// spread set for the new ComboDetail.
			if ( contracts.size() != 1 )
				return false;
			SecDef con = (SecDef)contracts.get( 0);
	    	Set spds = ClientContext.getInstance().getSpreads().lookup( con.getExchange() );
		    ComboDetail detail = new ComboDetail( spds, con );
	        comboOrder.setComboDetail(detail);
			  
	        // Legs keep an exchange they already have but all take the contract's primary
	        // exchange.
	        setLegExchanges( con.getExchange(), con.getPrimaryExchange() );
			return rc;
		}
		return false;
	}
	
	// add a leg to the order
	public boolean addLegWithFill(
		ComboLeg leg,
		SecDef con, 
		SecDefResponse secdefResult) {
		boolean rc = true;
	    ComboInfo info = getComboInfo();
		ComboDetail detail = getComboDetail();
		if ( info == null )
			return false;
		if ( detail == null )
			return false;

		// Leg slots added here use the leg's raw ratio, without the multiplier loadOrder applies.
		info.addSlot(new LegSlot(
			leg.getRatio(),
			leg.getSide(),
			con) );
						  
		detail.applyResponse(secdefResult, con.getSecType(), false );

		return rc;
	}
	
	    // add a contract to the order
		public boolean addContractOrder(
			SecDef con, 
			SecDefResponse secdefResult) {
			ComboInfo slots = getComboInfo();

			slots.setUnderlyingInfo(underlyingInfo);
            // Routing follows the combo's own exchange, SMART when smart and DIRECT otherwise.
            if ( Exchanges.isSmart( getExchange() ) ) {
            	slots.setRouting(RoutingType.SMART );
			}else 
            	slots.setRouting(RoutingType.DIRECT);

			ComboDetail detail = getComboDetail();
			if ( detail == null )
				return false;

			// The response is applied only when the contract got a new slot, yet the method still
			// returns true when it was already present.
			if ( addContractToSlots( con, slots) )
				detail.applyResponse(secdefResult, con.getSecType(), false );

			return true;
		}
		
	private void setLegExchanges( String exchange, String newExchange ) {
		ComboLeg aLeg;
		for (int i = 0; i < legs.size(); i++) {
			aLeg = (ComboLeg)legs.get( i);
			if ( aLeg.getExchange() == null )
				aLeg.setExchange(exchange);
			aLeg.setPrimaryExchange(newExchange);
		}
	}
	

	/**
	 * With underlying info the info's legs are built again, otherwise they are loaded in the
	 * source key's order; a missing source, key or info returns false.
	 */
	public final boolean reorderLegs( ComboKeySource srcCombo) {

		boolean rc = true;
		ComboInfo info = getComboInfo();

		if ( srcCombo == null || info == null || srcCombo.getKey() == null ) {
			rc = false;
			return rc;
		}

        if ( getUnderlyingInfo() != null)
		    info.buildLegs();
		else
		    info.loadLegs( srcCombo, ComboInfo.KEY_ORDER );

		try {
			Vector summary = info.getSummary().getConIds();
			Vector slots = new Vector();
			LegList newLegList = new LegList();
			// Follows the summary's conId order; summary conIds with no leg are skipped, and legs
			// missing from the summary are dropped from the new list.
			for (int i = 0; i < summary.size(); i++) {
				String conId = (String)summary.get( i);
				int legIndex = legs.indexOfConId( Integer.parseInt(
					                    conId) );
				if ( legIndex == -1 )
					continue;
				ComboLeg leg = (ComboLeg)legs.get( 
					            legIndex );
				LegSlot slot = info.findSlot( conId);
				newLegList.add( leg );
				slots.add( slot );
			}

			// swap out legs			
			legs = newLegList;

			// swap out slots
			info.clearSlots();
			
			info.setSlots( slots );
		} catch ( Exception e ) {
			Log.warn( "Unable to reorder the combo legs as per combokey - " + e ); 
			return false;
		}

		// A successful reorder marks the definition valid.
		comboOrder.setValid(true);
		return rc;
	}	

	public boolean hasAllLegs() {
		// Returns true while any part of the definition is missing, since there are no slots to
		// check yet; false only when some leg has no slot.
		if ( comboOrder == null )
			return true;

		if ( getComboDetail() == null )
			return true;

		if ( getContracts() == null ) {
			return true;
		}
		
		if ( getComboInfo() == null ) {
			return true;
		}

		SecDef contract;
		contract = getContract();

		if ( contract == null )
			return true;

		contract = getPrimaryContract();
		if ( contract == null )
			return true;
		LegSlot slot;
		ComboLeg cl;
		for (int i = 0; i < legs.size(); i++ ) {
			cl = (ComboLeg)legs.get( i);
			slot = getSlot( cl.getConId() );
			if ( slot == null )
				return false;
		}
				
		return true;
	}
	
	@Override
	public String toString() {
		ComboLeg leg;
		StringBuffer sb = new StringBuffer();
		sb.append( " ECombo::[" );

		sb.append( " m_symbol=" + symbol );

		sb.append( " m_exchange=" + exchange );

		sb.append( " m_numLegs=" + legs.size());
		for (int i = 0; i < legs.size(); i++) {
			leg = (ComboLeg)legs.get( i);
			sb.append( leg.toString() );
		}
		sb.append( "]");
		return sb.toString();
	}

	/**
	 * True when any leg has side '6', the same side code validateLegs checks against the
	 * exemption.
	 */
	public boolean hasSpecialLeg() {
		ComboLeg leg;
		for (int i = 0; i < legs.size(); i++) {
			leg = (ComboLeg)legs.get( i);
			if ( leg.getSide() == '6' )
				return true;
		}
		return false;
	}

}
