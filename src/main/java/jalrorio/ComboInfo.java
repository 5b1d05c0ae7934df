package jalrorio;

import java.util.Vector;

import belvalio.DNUnderlyingInfo;

/**
 * The slots of a combo order's legs, the summary that gives their order, the combo's dynamic
 * underlying and how its legs are routed.
 */
public class ComboInfo {
	/** loadLegs orders the slots as the combo key lists the legs */
	public static final int KEY_ORDER = 1;

	/** the contract ids of a combo's slots, in the slots' order */
	public static class Summary {
		private final Vector conIds;

		Summary( Vector conIds) {
			this.conIds = conIds;
		}

		public Vector getConIds() {
			return conIds;
		}

		@Override
		public String toString() {
			// String.join needs CharSequence elements; buildSummary puts only strings in.
			return String.join( ";", conIds);
		}
	}

	private Vector<LegSlot> slots = new Vector<LegSlot>();
	/**
	 * Holds no contract ids until buildLegs or loadLegs rebuilds it.
	 */
	private Summary summary = new Summary( new Vector());
	private DNUnderlyingInfo underlyingInfo;
	private RoutingType routing = RoutingType.DIRECT;

	public void addSlot( LegSlot slot) {
		slots.add( slot);
	}

	public int getSlotCount() {
		return slots.size();
	}

	public LegSlot getSlot( int i) {
		return slots.get( i);
	}

	/** the slot of the contract id, null when none */
	public LegSlot findSlot( String conId) {
		for ( LegSlot slot : slots ) {
			// Matches the contract id's decimal text, as the key parts carry it.
			if ( Integer.toString( slot.getConId()).equals( conId) )
				return slot;
		}
		return null;
	}

	public void clearSlots() {
		// The summary is not rebuilt here and keeps the old contract ids.
		slots = new Vector<LegSlot>();
	}

	public void setSlots( Vector newSlots) {
		// Copies the vector given, so later changes to it do not reach the slots; the summary
		// stays as it was.
		slots = new Vector<LegSlot>( newSlots);
	}

	public Summary buildSummary() {
		Vector conIds = new Vector();
		for ( LegSlot slot : slots )
			conIds.add( Integer.toString( slot.getConId()));
		return new Summary( conIds);
	}

	public Summary getSummary() {
		return summary;
	}

	public void setSummary( Summary summary) {
		this.summary = summary;
	}

	public DNUnderlyingInfo getUnderlyingInfo() {
		return underlyingInfo;
	}

	public void setUnderlyingInfo( DNUnderlyingInfo underlyingInfo) {
		this.underlyingInfo = underlyingInfo;
	}

	public RoutingType getRouting() {
		return routing;
	}

	public void setRouting( RoutingType routing) {
		this.routing = routing;
	}

	/** orders a combo with a dynamic underlying: the legs keep their order, the underlying's slot goes last */
	public void buildLegs() {
		Vector<LegSlot> ordered = new Vector<LegSlot>();
		LegSlot under = null;
		for ( LegSlot slot : slots ) {
			// Without underlying info every slot keeps its place.
			if ( underlyingInfo != null && slot.getConId() == underlyingInfo.getConId() )
				under = slot;
			else
				ordered.add( slot);
		}
		// Slots A, U, B with U the underlying become A, B, U.
		if ( under != null )
			ordered.add( under);
		slots = ordered;
		// Rebuilt so the summary follows the new order.
		summary = buildSummary();
	}

	/** orders the slots as the source's key lists the legs; slots the key does not name follow in their order */
	public void loadLegs( ComboKeySource source, int order) {
		Vector<LegSlot> ordered = new Vector<LegSlot>();
		// Any other order keeps the slots as they are and only rebuilds the summary.
		if ( order == KEY_ORDER ) {
			for ( String part : source.getKey().split( ";") ) {
				int end = part.indexOf( '_');
				LegSlot slot = findSlot( ( end < 0 ? part : part.substring( 0, end)).trim());
				// A contract id named twice in the key is placed once; ids with no slot are
				// skipped.
				if ( slot != null && !ordered.contains( slot) )
					ordered.add( slot);
			}
		}
		// Slots the key never named are appended in their current order, so no slot is lost.
		for ( LegSlot slot : slots ) {
			if ( !ordered.contains( slot) )
				ordered.add( slot);
		}
		slots = ordered;
		summary = buildSummary();
	}
}
