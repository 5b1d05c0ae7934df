package scanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


import belvalio.ScannerContent;

import jclient.ClientContext;
import jclient.Instrument2;

import trader.common.ScanException;

/**
 * A scan of its content with no window of its own: the contracts it brings are kept in its own
 * book (getScannerModel), and the listeners hear when their definitions are in. After each
 * response onUpdate runs; isUpdateHandled tells whether the response brought contracts (not an
 * error). A scanner with a custom reset keeps its book when the scan is reset.
 */
public class ContentScanner extends MarketScanner {
    private final View view;
    /**
     * The list is copy-on-write, so a listener can be added while contractsChanged is running over
     * the list.
     */
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    /**
     * This is written by the view's callbacks and read through isUpdateHandled; volatile makes the
     * write visible across threads.
     */
    private volatile boolean updateHandled;

    public ContentScanner(ScannerContent content, boolean isVisible) {
        this(content, new View(isVisible));
    }

    /**
     * The view is made before super() so it can be passed to it. Its references back to this
     * scanner are set only after super returns, so the view must not call the scanner during the
     * super constructor.
     */
    private ContentScanner(ScannerContent content, View view) {
        super(content, view);
        this.view = view;
        view.scanner = this;
        view.model.scanner = this;
    }

    /** The scan is asked for once its parameters are in. */
    public void start() {
        startListening();
    }

    /** The scan stops. */
    public void stop() {
        // This is also reached from the view's close. The scan is unsubscribed first, then taken
        // out of the manager, then unregistered.
        unsubscribe();
        ClientContext.getInstance().getScannerManager().remove(this);
        unregister();
    }

    public Model getScannerModel() {
        return view.model;
    }

    /** the last response brought contracts */
    public boolean isUpdateHandled() {
        return updateHandled;
    }

    /** a response came in */
    public void onUpdate() {
        // An error response, where updateHandled is false, empties the book unless the subclass
        // resets the book itself.
        if (!hasCustomReset() && !isUpdateHandled()) {
            getScannerModel().reset();
        }
    }

    /** whether the subclass itself resets the book; else a reset of the scan clears it */
    public boolean hasCustomReset() {
        return false;
    }

    /** Told when the book's contracts change. */
    public void addContractsListener(Runnable listener) {
        listeners.add(listener);
    }

    private void contractsChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    /** The contracts of the scan, in its rank order. */
    public static class Model implements ContractBook {
        /**
         * This is a synchronized list, so every iteration over it must hold its lock, as
         * getInstruments and sortEntries do.
         */
        private final List<ContractRequest> entries = Collections.synchronizedList(new ArrayList<ContractRequest>());
        private ContentScanner scanner;
        private String name;

        /** the defined instruments of the scan's contracts */
        public List<Instrument2> getInstruments() {
            List<Instrument2> result = new ArrayList<>();
            synchronized (entries) {
                for (ContractRequest entry : entries) {
                    // Requests whose definition has not arrived yet are left out.
                    if (entry.getContract() != null) {
                        result.add(entry.getContract());
                    }
                }
            }
            return result;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * This is the live list, not a copy; ContractsCallback copies it before it removes
         * entries.
         */
        public List asList() {
            return entries;
        }

        public void clear() {
            // The listeners hear of a clear even when the book was already empty.
            entries.clear();
            scanner.contractsChanged();
        }

        public void sortEntries() {
            synchronized (entries) {
                Collections.sort(entries, ContractRequest.COMPARATOR);
            }
        }

        public void removeEntry(ContractRequest request) {
            // The listeners hear only when the request was actually in the book.
            if (entries.remove(request)) {
                scanner.contractsChanged();
            }
        }

        /** The contract's definition is asked; the listeners hear once it comes. */
        public void addEntry(Contract contract, ScanResponse response) {
            // The request is made without a scan contract. The override tells the listeners each
            // time a definition is set.
            ContractRequest request = new ContractRequest(null, response) {
                public void setContractDetails(Instrument2 details) {
                    super.setContractDetails(details);
                    scanner.contractsChanged();
                }
            };
            scanner.handleContract(request, contract, response);
            entries.add(request);
        }

        public void onChange() {
        }

        public void onEnd() {
            // The listeners hear once at the end of each response.
            scanner.contractsChanged();
        }
    }

    /** the scanner's view: no window, the book alone */
    private static final class View implements ScannerUi {
        private final boolean visible;
        private final Model model = new Model();
        /**
         * Each view takes the manager's next number, so each scanner gets its own scan id.
         */
        private final String scanId = "SCANNER:" + ClientContext.getInstance().getScannerManager().nextSequence();
        private ContentScanner scanner;

        View(boolean visible) {
            this.visible = visible;
        }

        public boolean isShowing() {
            return visible;
        }

        public ContractBook getBook() {
            return model;
        }

        public String getName() {
            return scanId;
        }

        public int getCount() {
            return model.entries.size();
        }

        /**
         * The resubscribe flag is not read; any change of parameters adds the listener and
         * restarts the scan.
         */
        public void parametersChanged(boolean resubscribe) {
            scanner.addListener();
            scanner.restart();
        }

        public void refresh() {
        }

        public void showDisconnected(int reason) {
            // A disconnect empties the book unless the subclass resets it itself.
            if (!scanner.hasCustomReset()) {
                model.clear();
            }
        }

        public void reset() {
            if (!scanner.hasCustomReset()) {
                // The book's reset is a clear unless the book overrides it.
                model.reset();
            }
        }

        public void validate() throws ScanException {
        }

        public void showError(String message) {
            // An error counts as a response without contracts, so onUpdate may reset the book.
            scanner.updateHandled = false;
            scanner.onUpdate();
        }

        public boolean canSubscribe() {
            return true;
        }

        public ScanOptions getScanOptions() {
            return null;
        }

        public void close() {
            scanner.stop();
        }

        public void onResume() {
            scanner.restart();
        }

        public String getScanId() {
            return scanId;
        }

        public void unsubscribed(boolean force) {
        }

        public Contracts toContracts(ScanResponse response) {
            // An error response gives null instead of contracts.
            return response.isError() ? null : response.getContracts();
        }

        public void showContracts(Contracts contracts) {
            // The flag is set before onUpdate, so onUpdate sees that this response brought
            // contracts.
            scanner.updateHandled = true;
            scanner.onUpdate();
        }
    }
}
