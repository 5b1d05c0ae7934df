package feature.company;

import jclient.ClientContext;
import jclient.Instrument2;

import jsecdef.SecDef;

import trader.common.data.ContractCallback;

/**
 * What the server's full definition of a contract tells of its company: the category and the
 * detail it is listed under. Ready once that definition has been received.
 */
public class CompanyInfo {
    /**
     * ready tells "not received yet" apart from "received without a definition". Both give empty
     * category and detail.
     */
    private final boolean ready;
    private final String category;
    private final String detail;

    /** nothing received yet */
    public CompanyInfo() {
        ready = false;
        category = null;
        detail = null;
    }

    /**
     * A null definition still counts as received, with empty category and detail.
     */
    CompanyInfo(SecDef secDef) {
        ready = true;
        category = secDef == null ? null : secDef.getCategory();
        detail = secDef == null ? null : secDef.getDetail();
    }

    /** the server's definition has been received */
    public boolean isReady() {
        return ready;
    }

    public String getCategory() {
        // Never null: a missing category reads as "".
        return category == null ? "" : category;
    }

    public String getDetail() {
        return detail == null ? "" : detail;
    }

    /**
     * Asks the server for the contract's full definition; once it is received the contract holds
     * its company information and the listener hears of the contract the server defined.
     */
    public static void request(final Instrument2 contract, final InstrumentListener listener) {
        // The listener hears exactly once. On error the contract's company information is left
        // untouched.
        ClientContext.getInstance().contractLookup().requestContract(contract.getConid(),
                jfix.Contract2.fromString(contract.getSecType()), new ContractCallback() {
                    public void onContract(Instrument2 defined) {
                        // Set before the listener is told, so the listener already sees it. It
                        // goes on the requested contract, not on the defined one.
                        contract.getDetails().setCompanyInfo(new CompanyInfo(defined.getSecDef()));
                        listener.onMatch(defined);
                    }

                    public void onError(String reason) {
                        listener.onMatch(contract);
                    }
                });
    }
}
