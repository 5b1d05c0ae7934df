package feature.cscreen;

import scanner.ComboLegsRequest;
import scanner.ContractRequest;
import scanner.ContractUtil;

import trader.common.data.ContractCallback;

/** Builds the combo of a scan's contract from the legs the screen gave it: their definitions are asked for and joined. */
public class ComboScreenRequest {
    public ComboScreenRequest(ContractRequest request, ContractCallback callback) {
        new ComboLegsRequest(ContractUtil.getLegs(request), callback);
    }
}
