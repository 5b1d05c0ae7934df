package scanner;

/** Reads the contract of a scan's request: the id it was defined with, and the scan entry's id, legs and underlying component. */
public class ContractUtil {
    /** the id of the contract the request was defined as, 0 before its definition came */
    public static int getConid(ContractRequest request) {
        return request.getContract() != null ? request.getContract().getConid() : 0;
    }

    /** the id the scan gave the contract */
    public static int getContractId(ContractRequest request) {
        return request.getScanContract().getContractID();
    }

    public static String getLegsDescription(ContractRequest request) {
        return request.getScanContract().getLegs();
    }

    public static String getUnderComp(ContractRequest request) {
        return request.getScanContract().getUnderComp();
    }

    public static LegList getLegs(ContractRequest request) {
        return request.getScanContract().getParsedLegs();
    }
}
