package jibtypes;

import jclient.Instrument2;

/** Makes the description a list shows of a contract. */
public class ContractMapper {
    /** the full description names what tells the contract from others of its symbol, else the symbol alone */
    public static ContractDescription map(Instrument2 contract, boolean full) {
        // A null contract throws NullPointerException. The conid is kept with either description.
        return new ContractDescription(contract.getConid(), full ? contract.getDescription() : contract.getSymbol());
    }
}
