package scanner;

import java.util.Comparator;

import jclient.Instrument2;

/**
 * A contract of a scan's results: the scan's entry (its id, legs, rank) with the response that
 * brought it, and the definition of the contract once it is known.
 */
public class ContractRequest {
    /** by the rank the scan gave the contracts */
    public static final Comparator COMPARATOR = new Comparator() {
        // Both requests need a scan contract. A lower rank sorts first; for example, ranks 3, 0, 1
        // sort to 0, 1, 3.
        public int compare(Object a, Object b) {
            return Integer.compare(((ContractRequest) a).getScanContract().getRank(), ((ContractRequest) b).getScanContract().getRank());
        }
    };

    private Contract scanContract;
    private ScanResponse response;
    private Instrument2 details;
    /**
     * Only complete() sets this flag, not setContractDetails, so a request can hold details and
     * still be incomplete.
     */
    private boolean complete;

    public ContractRequest(Contract contract, ScanResponse response) {
        this.scanContract = contract;
        this.response = response;
    }

    public Contract getScanContract() {
        return scanContract;
    }

    public ScanResponse getResponse() {
        return response;
    }

    public void setContract(Contract contract, ScanResponse response) {
        this.scanContract = contract;
        this.response = response;
    }

    /** a later response brought the contract again (its rank may have changed) */
    public void update(Contract contract, ScanResponse response) {
        // The definition is kept; only the scan entry and the response are replaced, so a new rank
        // takes effect at the next sort.
        setContract(contract, response);
    }

    /** the definition of the contract, null until it is known */
    public Instrument2 getContract() {
        return details;
    }

    public void setContractDetails(Instrument2 details) {
        this.details = details;
    }

    /** the contract is defined */
    public void complete() {
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }
}
