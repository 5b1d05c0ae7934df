package jcolumn;

import jclient.ContractFieldTag;
import jclient.Instrument2;

/**
 * Supplies the contract field tags shown for an instrument.
 */
public interface ContractFieldSource {
    /**
     * Must not return null: ContractTagStyle reads the array's length.
     */
    ContractFieldTag[] getContractFields(Instrument2 instrument);
}
