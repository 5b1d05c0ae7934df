/*
 * ContractBook given to the bulk news scanner. It answers as enabled and not live, returns null
 * from getResults and getResult, an empty list from asList and an empty name, and does nothing on
 * every event or edit call.
 */
package feature.rss.newswire;

import java.util.Collections;
import java.util.List;

import scanner.Contract;
import scanner.ContractBook;
import scanner.ContractRequest;
import scanner.ScanResponse;
import scanner.ScanResult;

class NoOpContractBook implements ContractBook {
	final NewswireBulkScanner handler;

	NoOpContractBook(NewswireBulkScanner handler) {
		this.handler = handler;
	}

	public boolean isEnabled() {
        return true;
    }

    public List getResults() {
        // Callers get null here but an empty list from asList, so they must check for null.
        return null;
    }

    public ScanResult getResult(Contract entry) {
        return null;
    }

    public void onStart() {}

    public void clear() {}

    public void onResponse(Contract cr, ScanResponse sr) {
    }

    public void onEvent(ScanResult cr) {
        
    }

    public void onError() {
        
    }

    public void onCancel() {
        
    }

    public String getName() {
        return "";
    }

    public void setName(String name) {}

    public boolean isLive() {
        return false;
    }

    public List asList() {
        // A shared immutable empty list, so adding to it throws UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    public void sortEntries() {}

    public void removeEntry(ContractRequest request) {}

    public void addEntry(Contract contract, ScanResponse response) {}

    public void onChange() {}

    public void onEnd() {}
}
