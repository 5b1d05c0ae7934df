package trader.exercise.data;

import jalrotor.PortfolioType;
import jalrotor.defaults.AccountSpec;
import jalrotor.portfolio.PortfolioRow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.ClientContext;
import jclient.Contract;

import ji18n.Language;

import jfix.OptionMoneyInformation;

import jutils.Log;

import talrenex.ExerciseMessage;

import trader.exercise.ExerciseModule;

/**
 * The option positions of the exercise window: one row a long option position of an account the
 * session sees, with the contracts held, those asked this session to be exercised or lapsed, and
 * whether the option is in the money (once the server told).
 */
public class ExerciseModel extends AbstractTableModel {
    private static final String[] COLUMNS = {"Account", "Symbol", "Position", "Exercise_Requested", "Exercisable", "In_The_Money"};

    private final ExerciseModule module;
    private final List<OptionPosition> rows = new ArrayList<OptionPosition>();

    /**
     * client is not kept.
     */
    public ExerciseModel(ClientContext client, ExerciseModule module) {
        this.module = module;
    }

    /**
     * Builds the rows again from the positions of the accounts (AccountSpec): the options and
     * futures options held long.
     */
    public void refresh(List accounts) {
        List<String> codes = new ArrayList<String>();
        // Each element must be an AccountSpec, or the cast fails.
        for (Iterator i = accounts.iterator(); i.hasNext();) {
            codes.add(((AccountSpec) i.next()).getAccountId());
        }
        rows.clear();
        // Exactly one account gives its code. No accounts or several accounts give null.
        accountCode = codes.size() == 1 ? codes.get(0) : null;
        for (PortfolioRow position : PortfolioType.IB.portfolio().getPositions()) {
            Contract contract = position.getContract();
            // Short and flat positions are skipped, and so are positions in accounts not listed.
            if (contract != null && isOption(contract.getSecType()) && position.getQuantity() > 0
                    && codes.contains(position.getAccountId())) {
                OptionPosition row = new OptionPosition(contract.getConid(), contract.getSymbol(), contract.getDescription(),
                        position.getAccountId(), position.getQuantity());
                // Every rebuild creates new rows with a count of 0. Requests marked before the
                // rebuild are not carried over.
                row.setPosition(0);
                // The money state is kept by contract id, so it survives the rebuild.
                if (inMoney.containsKey(contract.getConid())) {
                    row.setInMoney(inMoney.get(contract.getConid()));
                }
                rows.add(row);
            }
        }
        // The table is told first, so ready listeners see the new rows.
        fireTableDataChanged();
        // Listeners are copied and the list cleared before the calls. A listener added during a
        // call is not lost, and no list is changed while it is iterated. They run even when no row
        // was built.
        List<ContractsReadyListener> ready = new ArrayList<ContractsReadyListener>(readyListeners);
        readyListeners.clear();
        for (ContractsReadyListener listener : ready) {
            listener.onContractsReady();
        }
    }

    /** what the server told of each option (by contract id), kept for the rows built again */
    private final java.util.Map<Integer, Boolean> inMoney = new java.util.HashMap<Integer, Boolean>();

    private static boolean isOption(String secType) {
        return "OPT".equals(secType) || "FOP".equals(secType);
    }

    public OptionPosition getRow(int index) {
        // Out-of-range indexes, including -1, give null rather than an exception.
        return index < 0 || index >= rows.size() ? null : rows.get(index);
    }

    public void markExercised(int quantity, OptionPosition request, AccountSpec account) {
        mark(quantity, request, account, "exercise");
    }

    public void markLapsed(int quantity, OptionPosition request, AccountSpec account) {
        mark(quantity, request, account, "lapse");
    }

    /** The request's contracts asked for are no longer exercisable. */
    private void mark(int quantity, OptionPosition request, AccountSpec account, String action) {
        // Requests add up: a count of 2 plus a quantity of 3 gives 5.
        request.setPosition((request.getPosition() == null ? 0 : request.getPosition().intValue()) + quantity);
        Log.info("Option " + action + " requested: " + quantity + " " + request.getSymbol() + " in " + account.getAccountId());
        // OptionPosition does not override equals, so the lookup is by identity. A row from before
        // a refresh is not found and is not repainted.
        int index = rows.indexOf(request);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }

    /** The server's answer to an exercise: its text goes to the window's status line. */
    public void handleResponse(ExerciseMessage response, int message) {
        Log.info("Exercise response " + message + ": " + response.getText());
        module.getWindow().getStatusLabel().setText(response.getText());
    }

    /** The server tells which options are in the money. */
    public void applyMoneyInformation(OptionMoneyInformation info) {
        // Stored first, so rows built later get the value too.
        inMoney.put(info.getConid(), info.isInMoney());
        for (int i = 0; i < rows.size(); i++) {
            OptionPosition row = rows.get(i);
            // Every row with this contract id is updated, including the same option in several
            // accounts.
            if (row.getConid() == info.getConid()) {
                row.setInMoney(info.isInMoney());
                fireTableRowsUpdated(i, i);
                // Listeners that are done with the row are dropped here.
                requestUpdate(row);
            }
        }
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return Language.getString(COLUMNS[column]);
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        OptionPosition row = rows.get(rowIndex);
        // The cases follow the order of COLUMNS. A column must change in both places.
        switch (columnIndex) {
            case 0: return row.getAccount();
            case 1: return row.getDescription();
            case 2: return Integer.valueOf(row.getPositionSize());
            case 3: return row.getPosition();
            case 4: return Integer.valueOf((int) row.getExercisableQuantity());
            // Blank until the server has told.
            default: return row.getInMoney() == null ? "" : Language.getString(row.getInMoney().booleanValue() ? "Yes" : "No");
        }
    }

    /** the one account whose positions the rows hold, else null */
    private String accountCode;
    /** the API requests waiting for the rows to be built, and for news of a row */
    private final List<ContractsReadyListener> readyListeners = new ArrayList<ContractsReadyListener>();
    private final List<ContractListener> contractListeners = new ArrayList<ContractListener>();

    public String getAccountCode() {
        return accountCode;
    }

    /** the row an instruction names, or null */
    public OptionPosition findContract(OptionPosition.Target instruction) {
        for (OptionPosition row : rows) {
            if (row.matches(instruction)) {
                return row;
            }
        }
        return null;
    }

    /** Told once, when the rows are next built; at once when they are built already. */
    public void addReadyListener(ContractsReadyListener listener) {
        // Only non-empty rows count as built. If the last refresh built none, the listener waits
        // for the next refresh.
        if (!rows.isEmpty()) {
            listener.onContractsReady();
        } else if (!readyListeners.contains(listener)) {
            readyListeners.add(listener);
        }
    }

    public void addContractListener(ContractListener listener) {
        if (!contractListeners.contains(listener)) {
            contractListeners.add(listener);
        }
    }

    /** The row's listeners are told of it; those done with it are dropped. */
    public void requestUpdate(OptionPosition row) {
        // The loop runs over a copy, so listeners can be removed during it.
        for (ContractListener listener : new ArrayList<ContractListener>(contractListeners)) {
            listener.onContractUpdated(row);
            if (listener.contractChanged(row)) {
                contractListeners.remove(listener);
            }
        }
    }

    /** The row of an instrument's option in the account (or any account), its listeners told; null if none. */
    public OptionPosition requestContract(jclient.Instrument2 instrument, String account) {
        for (OptionPosition row : rows) {
            // A null account matches any account. The first matching row wins.
            if (row.getConid() == instrument.getContractId() && (account == null || account.equals(row.getAccount()))) {
                requestUpdate(row);
                return row;
            }
        }
        return null;
    }

    /** A request is done with the row: it is shown again with what was asked. */
    public void terminate(OptionPosition row, String account) {
        // Only the row is repainted. Its request count is unchanged.
        int index = rows.indexOf(row);
        if (index >= 0) {
            fireTableRowsUpdated(index, index);
        }
    }
}
