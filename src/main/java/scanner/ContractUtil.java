package scanner;

/** Reads the scan contract of a request: its id, legs and underlying component (none before it has a contract). */
public class ContractUtil {
    /** the id of the request's scan contract, 0 before it has one */
    public static int getConid(ContractRequest request) {
        return request.getScanContract() != null ? request.getScanContract().getContractID() : 0;
    }

    /** the id the scan gave the contract */
    public static int getContractId(ContractRequest request) {
        // Unlike getConid, this needs a scan contract.
        return request.getScanContract().getContractID();
    }

    public static String getLegsDescription(ContractRequest request) {
        return request.getScanContract() != null ? request.getScanContract().getLegs() : null;
    }

    public static String getUnderComp(ContractRequest request) {
        return request.getScanContract() != null ? request.getScanContract().getUnderComp() : null;
    }

    /** the request's dynamic underlying as "conid,ratio,multiplier"; null without one */
    public static String getUnderlyingSpec(ContractRequest request) {
        // This gives the same string as getUnderComp.
        return getUnderComp(request);
    }

    public static LegList getLegs(ContractRequest request) {
        // Without a scan contract, this gives a LegList made from null instead of null itself.
        return request.getScanContract() != null ? request.getScanContract().getParsedLegs() : new LegList(null);
    }
}
