package scanner;

import java.util.List;

/**
 * The contracts of a scan, one request a contract: found by the scan's contract, added for the
 * contracts a response brings and removed for those it no longer holds, sorted by rank, and told
 * when a response's changes begin and end.
 */
public interface ContractBook {
    String getName();

    void setName(String name);

    /** whether the book's contracts are kept up to date with market data */
    default boolean isLive() {
        // A book is live unless it overrides this.
        return true;
    }

    /** the request of the scan's contract (same id, legs and underlying component), or null */
    default ContractRequest findEntry(Contract contract) {
        // This is a linear search in list order, and entries without a scan contract are skipped.
        for (Object each : asList()) {
            Contract scanned = ((ContractRequest) each).getScanContract();
            // A matching id is not enough: entries with the same id but different legs or
            // underlying component are different contracts.
            if (scanned != null && scanned.getContractID() == contract.getContractID()
                    && jutils.Log.matches(scanned.getLegs(), contract.getLegs())
                    && jutils.Log.matches(scanned.getUnderComp(), contract.getUnderComp())) {
                return (ContractRequest) each;
            }
        }
        return null;
    }

    /** the book's requests */
    List asList();

    default boolean isEmpty() {
        return asList().isEmpty();
    }

    void clear();

    default void reset() {
        // By default a reset is a clear; a book that needs to keep its entries must override this.
        clear();
    }

    void sortEntries();

    void removeEntry(ContractRequest request);

    void addEntry(Contract contract, ScanResponse response);

    /** a response's changes begin */
    void onChange();

    /** a response's changes end */
    void onEnd();
}
