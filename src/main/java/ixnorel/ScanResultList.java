/*
 * Keeps scanner results as an ordered table row list that also serves as a ContractBook. addEntry
 * appends a ScanEntry built from the owning ApiScanSession, a contract and its response. findEntry
 * and removeEntry walk the rows in order, and sortEntries reorders them with
 * ContractRequest.COMPARATOR. The list reports itself as not live.
 */
package ixnorel;

import java.util.Collections;
import java.util.List;

import jtable.basic.TableRowList;
import jutils.Log;
import scanner.Contract;
import scanner.ContractBook;
import scanner.ContractRequest;
import scanner.ContractUtil;
import scanner.ScanResponse;

public class ScanResultList extends TableRowList implements ContractBook {
    private final ApiScanSession manager;
    private String name;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public ScanResultList(ApiScanSession manager) {
        this.manager = manager;
    }

    @Override
    public ContractRequest findEntry(Contract contract) {
        // Linear search that returns the first row whose contract id equals the contract's and
        // whose legs and under comp both pass Log.matches. It returns null on an empty list or
        // when nothing matches. Each row is cast to ScanEntry, which is the only type addEntry
        // inserts.
        int i = 0;
        while (true) {
            if (i < size()) {
                ScanEntry e = (ScanEntry) get(i);
                if (MessageHandler.trap == 0) {
                    if (ContractUtil.getContractId(e) == contract.getContractID()
                            && Log.matches(ContractUtil.getLegsDescription(e), contract.getLegs()) && Log
                            .matches(ContractUtil.getUnderComp(e), contract
                                    .getUnderComp())) {
                        return e;
                    }
                    i++;
                }
                if (MessageHandler.trap == 0) {
                    continue;
                }
            }
            return null;
        }
    }

    @Override
    public List asList() {
        // Returns this list itself, so changes made through the returned List alter the stored
        // rows.
        return this;
    }

    @Override
    public void reset() {
    }

    @Override
    public void sortEntries() {
        Collections.sort(this, ContractRequest.COMPARATOR);
    }

    @Override
    public void removeEntry(ContractRequest entryToRemove) {
        // Removes only the first row that is the same object, compared with == and not equals. If
        // the row is not in the list, nothing changes.
        int i = 0;
        while (true) {
            if (i < size()) {
                Object entry = get(i);
                if (MessageHandler.trap == 0) {
                    if (entry == entryToRemove) {
                        remove(i);
                        return;
                    }
                    i++;
                    if (MessageHandler.trap == 0) {
                        continue;
                    }
                }

            }
            return;
        }
    }

    @Override
    public void addEntry(Contract contract, ScanResponse response) {
        ScanEntry entry = new ScanEntry(manager, contract, response);
        // Inserting at size() appends, so rows keep their arrival order until sortEntries runs.
        insertIndexed(size(), entry);
    }

    @Override
    public void onChange() {
    }

    @Override
    public void onEnd() {
    }
}
