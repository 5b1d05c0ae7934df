/*
 * Returns an instrument's contract field tags by asking the instrument itself, with no caching or
 * filtering.
 */
package jcolumn;

import jclient.ContractFieldTag;
import jclient.Instrument2;

public class ContractFieldProvider implements ContractFieldSource {
    public ContractFieldTag[] getContractFields(Instrument2 instrument) {
        return instrument.getContractFieldTags();
    }

    public ContractFieldProvider() {
    }
}
