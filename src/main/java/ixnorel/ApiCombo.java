package ixnorel;

import java.util.ArrayList;
import java.util.List;

import jalrorio.ComboBuilder;
import jalrorio.ComboResult;
import jalrorio.ComboSecDef;
import jclient.ClientContext;
import jclient.ContractSpec;
import jclient.OrderCreator;
import jsecdef.SecDef;

/**
 * What an API client's combo request names: the combo's legs, its id and definition, the builder
 * its order is made with, and which server definitions and orders fit it.
 */
public class ApiCombo extends jibtypes.OptionKey {
	/**
	 * Legs keep the order they were added in. Both the id and validation follow that order, so the
	 * same legs in another order give another id.
	 */
	private final List<ComboLeg> legs = new ArrayList<>();
	private final ComboBuilder builder = new ComboBuilder();
	private SecDef definition;
	private Object pendingRequest;

	public void add( ComboLeg leg) {
		legs.add( leg);
	}

	/** the combo's id: its key, the legs as "conId_ratio_side" joined by ';' */
	public String id() {
		StringBuilder key = new StringBuilder();
		// Example: two legs give conId_ratio_side;conId_ratio_side with no separator before the
		// first. With no legs the id has no characters.
		for ( ComboLeg leg : legs )
			key.append( key.length() == 0 ? "" : ";").append( leg.getConId()).append( '_').append( leg.getRatio()).append( '_').append( leg.getSide());
		return key.toString();
	}

	/** the definition of the combo's contract, null while none is known */
	public SecDef definition() {
		return definition;
	}

	/**
	 * The builder of the combo the contract names, holding the leg definitions the session keeps of
	 * the combo; refresh drops those it held first.
	 */
	public ComboBuilder createBuilder( ContractSpec contract, boolean refresh) {
		// Clearing before the check below makes the definitions load again from the session's
		// combo details.
		if ( refresh )
			builder.secDefs().clear();
		// Definitions are loaded only into an empty builder. When the session knows no such combo,
		// the builder stays empty.
		if ( builder.secDefs().isEmpty() ) {
			jalrorio.ComboDetail known = ClientContext.getInstance().getComboDetails().lookup( contract.getSymbol(), contract.getExchange(), contract.getLocalSymbol());
			if ( known != null )
				for ( Object def : known.getContracts() )
					builder.secDefs().add( (SecDef) def);
		}
		return builder;
	}

	public ComboBuilder builder() {
		return builder;
	}

	/** whether the server's definition is the combo's */
	public boolean matches( ComboSecDef secDef) {
		// Without a known definition, any server definition that holds one matches; with one, the
		// contract ids must be equal.
		return secDef != null && secDef.getSecDef() != null && ( definition == null || definition.getConid() == secDef.getSecDef().getConid() );
	}

	/** whether an order may be placed for the combo */
	public boolean accepts( OrderCreator creator) {
		// Any creator is accepted; only null is refused.
		return creator != null;
	}

	/** each leg names its contract and a quantity */
	public void validate() throws ValidationException {
		for ( int n = 0; n < legs.size(); n++ ) {
			ComboLeg leg = legs.get( n);
			// Legs are numbered from one in the error, so a bad first leg is reported as 1.
			if ( leg.getConId() <= 0 || leg.getRatio() <= 0 )
				throw new ValidationException( ApiErrors.ERROR_313.withTagNumber( trader.common.tag.DefaultLocationTag.NB, n + 1));
		}
	}

	/** takes the definition of the combo from the combos the session knows, unless refresh asks for a new one; a cache hit when it knows it */
	public ComboResult lookup( ContractSpec contract, boolean refresh) {
		// With refresh nothing is looked up and the result is a miss.
		jalrorio.ComboDetail known = refresh ? null : ClientContext.getInstance().getComboDetails().findByKey( id(), null);
		// A miss leaves the previous definition in place.
		if ( known != null )
			definition = known.getContract();
		return new ComboResult( known != null);
	}

	/** the request asking for the combo's definition, null when none is running */
	public Object getPendingRequest() {
		return pendingRequest;
	}

	public void setPendingRequest( Object request) {
		pendingRequest = request;
	}

	/** the known definition is no longer a valid contract */
	public boolean isStale() {
		// A null definition is never stale.
		return definition != null && !trader.common.validation.ContractValidator.isValid( definition);
	}

	@Override
	public String toString() {
		return id();
	}
}
