package feature.integratedticket;

import java.util.concurrent.atomic.AtomicInteger;

import feature.integratedticket.hotkey.HotkeyHandler;

import jclient.Cell;
import jclient.Instrument2;

import lannovio.BookModel;

import trader.common.hotkey.HotkeyCommand;

/**
 * What an integrated ticket shows: its contract and listing, its hotkey handling, and its link
 * (its id and key) to the ticket window it feeds. Selecting another contract sets it on the
 * window.
 */
public class TicketDataModel implements BookModel {
    /**
     * Ids start at 1 and are shared by every ticket, so each ticket gets its own key:
     * IntegratedTicket.1, IntegratedTicket.2 and so on.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final GroupLink groupLink;
    private final HotkeyHandler hotkeyHandler = new HotkeyHandler();
    private final ContractModel contractModel = new ContractModel();
    private final ValueModel exchangeModel = new ValueModel();

    public TicketDataModel(Instrument2 contract) {
        // Takes the next id, then sets the contract, where null becomes NONE.
        this(NEXT_ID.getAndIncrement());
        contractModel.setContract(contract);
    }

    TicketDataModel(int id) {
        groupLink = new GroupLink(id);
    }

    public Instrument2 getContract() {
        return contractModel.getContract();
    }

    public GroupLink getGroupLink() {
        return groupLink;
    }

    public HotkeyCommand getHotkeyHandler() {
        return hotkeyHandler;
    }

    public ContractModel getContractModel() {
        return contractModel;
    }

    /** the listing key of the contract shown */
    public ValueModel getExchangeModel() {
        return exchangeModel;
    }

    /**
     * Shows the contract in the window; an order of it not yet sent goes to the window's order
     * entry.
     */
    public void select(Instrument2 contract, Cell cell, boolean linked) {
        IntegratedTicketWindow window = groupLink.window;
        // Before a window is attached, only the contract is kept and the cell is dropped.
        if (window == null) {
            contractModel.setContract(contract);
            return;
        }
        window.setContract(contract);
        // Only an unsent order of this same contract goes to the order entry; any other order
        // leaves the entry as it is.
        if (cell != null && !cell.isResolved() && cell.getInstrument() != null && cell.getInstrument().equals(contract)) {
            window.getOrderEntry().setCell(cell);
        }
    }

    public void destroy() {
        // With the window gone, a later select only stores the contract.
        groupLink.window = null;
        contractModel.setContract(Instrument2.NONE);
    }

    /** The ticket window the model feeds: its id, and the key its settings are kept under. */
    public static class GroupLink {
        private final int id;
        private IntegratedTicketWindow window;

        GroupLink(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            // The key a ticket's settings are kept under, e.g. IntegratedTicket.3 for id 3.
            return "IntegratedTicket." + id; //$NON-NLS-1$
        }

        public void attach(IntegratedTicketWindow window) {
            // Until a window is attached here, select only stores the contract.
            this.window = window;
        }
    }

    /** The contract shown. */
    public static class ContractModel {
        private Instrument2 contract = Instrument2.NONE;

        public Instrument2 getContract() {
            return contract;
        }

        public void setContract(Instrument2 contract) {
            // Null becomes NONE, so getContract never returns null.
            this.contract = contract == null ? Instrument2.NONE : contract;
        }
    }

    /** A value shown, such as the listing key. */
    public static class ValueModel {
        private Object value;

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }
}
