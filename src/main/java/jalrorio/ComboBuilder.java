package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;
import jsecdef.SecDef;
import jsecdef.SecDefList;

/**
 * Makes a combo order: the definitions the server gave for the combo, the combo's instrument and
 * id, its legs (the slots of its definition) and how many combos are ordered.
 */
public class ComboBuilder {
	private final SecDefList secDefs = new SecDefList();
	private ComboDef definition;
	private Instrument2 instrument;
	private InstrumentId instrumentId;
	private final List<LegSlot> legs = new ArrayList<LegSlot>();
	private int quantity;

	/** definitions of the combo's legs are kept from before */
	public boolean hasCachedSecDefs() {
		// Only emptiness is checked, so any definition kept from before counts.
		return !secDefs.isEmpty();
	}

	public SecDefList secDefs() {
		return secDefs;
	}

	public void setDefinition( ComboDef definition) {
		this.definition = definition;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public void setInstrument( Instrument2 instrument) {
		this.instrument = instrument;
	}

	public InstrumentId getInstrumentId() {
		return instrumentId;
	}

	public void setInstrumentId( InstrumentId instrumentId) {
		this.instrumentId = instrumentId;
	}

	/** the combo's contract: its definition's, else the first the server gave */
	public SecDef getContract() {
		if ( definition != null && definition.getContract() != null )
			return definition.getContract();
		return secDefs.isEmpty() ? null : secDefs.get( 0);
	}

	public List<LegSlot> getLegs() {
		return legs;
	}

	public void resetLegs() {
		legs.clear();
	}

	/** the legs are the slots of the combo's definition, in their order */
	public void buildLegs() {
		// Cleared first, so a missing definition leaves no legs and rebuilding never doubles them.
		legs.clear();
		if ( definition == null )
			return;
		ComboInfo info = definition.getComboInfo();
		for ( int i = 0; i < info.getSlotCount(); i++ )
			legs.add( info.getSlot( i));
	}

	/** how many combos the slots' sizes make: their greatest common divisor, 1 at least */
	public int computeQuantity() {
		// Without a definition the quantity is a single combo.
		if ( definition == null )
			return 1;
		ComboInfo info = definition.getComboInfo();
		int[] sizes = new int[ info.getSlotCount() ];
		for ( int i = 0; i < sizes.length; i++ )
			sizes[i] = (int)Math.round( info.getSlot( i).getRatio());
		// The max holds the result at 1 or more whatever gcd gives, such as when every ratio
		// rounds to 0.
		return Math.max( 1, jutils.Log.gcd( sizes));
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity( int quantity) {
		this.quantity = quantity;
	}
}
