/*
 * Abstract tree-table page that shows portfolio positions under account, model, core and family
 * group rows held in a RowTree. requestReload asks the account model manager to load models, and
 * the static reloadRowsFor and reloadRowsForSets expose the private refreshRows and
 * refreshRowsAsync; the async path merges loaded model names and hands a TreeRebuildTask to
 * Log.invokeLater. rebuildTree clears the tree, rebuilds the row hierarchy and replays every
 * aggregated position through portfolioChanged, which inserts one instrument row per contract
 * under the matching parent. The static abortFlag, shared with other classes of the package,
 * changes several branches: row creation, expansion, detail display and early loop exits.
 */
package portfolio;

import portfolio.core.PortfolioPosition;

import jalrotor.defaults.AccountSpec;
import jalrotor.models.ModelManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import jclient.AccountGroupRow;
import jclient.AccountRow;
import jclient.Cell;
import jclient.ClientContext;
import jclient.ColumnDescriptor;
import jclient.CustomTableMenu;
import jclient.GroupHeaderRow;
import jclient.MemberAccountRow;
import jclient.ModelRow;
import jclient.NamedColumnDescriptor;
import jclient.Row;
import jclient.TablePage;
import jclient.SingleAccountRow;
import jclient.SummaryRow;
import jclient.TypedRow;

import jcolumn.ColumnRegistry;
import jcolumn.Layout;

import ji18n.Language;

import jtable.row.NodeList;
import jtable.row.RowNode;
import jtable.row.RowTree;

import veldaren.table.TreeTableUI;

import jutils.Log;
import jutils.thread.Debouncer;

public abstract class PortfolioTable2 extends TablePage implements PortfolioModule {

    /**
     * Static column definitions handed out by the package-level getters below; the fourth and
     * fifth are built with the SECOND_ID and THIRD_ID registry ids, the same ids as the second and
     * third.
     */
    private static final ColumnDefinition firstColumn = new FirstColumnDefinition(ColumnRegistry.FIRST_ID);
    private static final ColumnDefinition secondColumn = new SecondColumnDefinition(ColumnRegistry.SECOND_ID);
    private static final ColumnDefinition thirdColumn = new ThirdColumnDefinition(ColumnRegistry.THIRD_ID);
    private static final ColumnDefinition fourthColumn = new FourthColumnDefinition(ColumnRegistry.SECOND_ID);
    private static final ColumnDefinition fifthColumn = new FifthColumnDefinition(ColumnRegistry.THIRD_ID);
    private static final ColumnDefinition sixthColumn = new SixthColumnDefinition(ColumnRegistry.FOURTH_ID);
    private static final ColumnDefinition seventhColumn = new SeventhColumnDefinition(ColumnRegistry.FIFTH_ID);

    /**
     * Shared position ordering; PortfolioAggregationHandler sorts each portfolio with it before
     * adding rows.
     */
    protected static final Comparator positionComparator = new PositionComparator();

    /**
     * Label for the Core group row created by addCoreRow, translated once when the class loads.
     */
    public static final String independentPositions = Language.translate("INDEPENDENT_POSITIONS");

    /**
     * Mutable static flag read across the package; when nonzero it forces account rows to be
     * created, expanded and shown in detail, and it makes several loops stop after their first
     * pass.
     */
    public static int abortFlag;

    /**
     * Debouncer built with 250 and a DeferredRefresh on this table; scheduleRefresh only triggers
     * it, so repeated requests go through the debouncer instead of refreshing directly.
     */
    private final Debouncer refreshTimer = Debouncer.create(250, new DeferredRefresh(this));

    public PortfolioTable2(PortfolioTableGroup cfg, Layout layout, jtable.layout.LayoutOptions lcfg) {
        super(cfg, layout, lcfg, false);
    }

    /**
     * Keeps the current account but sets the second part of the spec to "Core", the same name
     * addCoreRow and createAccountRow use for independent positions.
     */
    public AccountSpec getCoreSpec() {
        AccountSpec temp = getAccountSpec();
        return new AccountSpec(temp.getAccount(), "Core");
    }

    // Reveals the row together with all of its ancestors.
    @Override
    protected void reveal(Object rowObject) {
        // The null check ends the recursion once getParent returns no row; each row is revealed
        // before its parent.
        if (rowObject != null) {
            super.reveal(rowObject);
            reveal(getRowModel().getParent((Row) rowObject));
        }
    }

    /**
     * The default gives model rows no menu.
     */
    public CustomTableMenu getModelRowMenu(ModelRow row) {
        return null;
    }

    /**
     * Uses super.getParentModel because getParentModel is overridden below to return getConfig,
     * and calling the override would recurse without end.
     */
    public PortfolioTableGroup getConfig() {
        return (PortfolioTableGroup) super.getParentModel();
    }

    public PortfolioModelsController getPortfolioModel() {
        return getConfig().getModelsController();
    }

    @Override
    public boolean isTreeTable() {
        return true;
    }

    @Override
    public boolean isSortable() {
        return false;
    }

    public boolean isCompactView() {
        return false;
    }

    @Override
    public boolean isFilterable() {
        return false;
    }

    /**
     * createRows builds a RowTree, so the cast holds; getRows below returns this same tree.
     */
    public RowTree getRowModel() {
        return (RowTree) super.getRows();
    }

    @Override
    protected jtable.basic.RowList createRows() {
        return new RowTree();
    }

    public boolean isRowVisible(Row row) {
        return false;
    }

    public boolean isRowSelectable(Row row, int rowIndex) {
        return false;
    }

    @Override
    public boolean isSimpleTable() {
        return false;
    }

    @Override
    public void onRowAction(Object rowObject) {
        return;
    }

    public void scheduleRefresh() {
        refreshTimer.trigger();
    }

    /**
     * Does nothing unless this table is the group's active table; otherwise it loads models for
     * the selected account, and ReloadHandler receives the result together with the row restorer.
     */
    public final void requestReload(RowRestorer rowRestorer) {
        if (getConfig().getActiveTable() != this) {
            return;
        }
        ModelManager accountRootModelManager = accountModels();
        accountRootModelManager.loadModels(client().selectedAccount(), new ReloadHandler(this, rowRestorer));
    }

    /**
     * ModelsRequestHandler receives the restorer and the given set of already loaded model names.
     */
    private void refreshRows(final RowRestorer rowRestorer, final Set modelsLoadedForIgnored) {
        ModelManager accountRootModelManager = accountModels();
        accountRootModelManager.requestModels(new ModelsRequestHandler(this, rowRestorer, modelsLoadedForIgnored));
    }

    /**
     * Merges both name sets into one TreeSet, so duplicates collapse and names come out in natural
     * order; for example {B, A} and {A, C} give [A, B, C].
     */
    private void refreshRowsAsync(final RowRestorer rowRestorer, final Set modelsLoadedForOld, final Set
            modelsLoadedForNew) {
        final SortedSet allModelsLoadedFor = new TreeSet();
        allModelsLoadedFor.addAll(modelsLoadedForOld);
        allModelsLoadedFor.addAll(modelsLoadedForNew);
        Log.invokeLater(new TreeRebuildTask(this, allModelsLoadedFor, rowRestorer));
    }

    /**
     * Rebuilds the whole tree for the selected account: it collects families for aggregate or
     * group selections, clears rows, adds the top account or model section, adds the family
     * groups, then replays aggregated positions and fires a single data-changed event.
     */
    protected void rebuildTree(SortedSet loadedModelNames) {
        final String selectedAccount = client().selectedAccount();
        final AccountSpec spec = new AccountSpec(selectedAccount);
        final RowTree rowTree = getRowModel();
        // With the base getExpansionState every map is empty, so every containsKey below is false
        // and no put runs; an override that reports keys must return a mutable map for the
        // selected account.
        final Map expansion = getExpansionState(selectedAccount);
        // Key of the map below is the family name.
        final TreeMap accounts = new TreeMap();
        // Only aggregate or group selections collect families: for the all-accounts spec every
        // registered client is used, otherwise only the clients under the selected account in the
        // hierarchy.
        if (spec.isAggregate() || spec.isGroup()) {
            Iterable<String> clients;
            if (spec.isAll()) {
                clients = client().clientRegistry().clients();
            } else {
                clients = client().hierarchy().clientsOf(spec.getAccount());
            }
            for (final Iterator iterator = clients.iterator(); iterator.hasNext(); ) {
                final String client = (String) iterator.next();
                final List<String> baseAccounts = client().baseAccounts(client);
                for (final Iterator baseAccountIterator = baseAccounts.iterator(); baseAccountIterator.hasNext(); ) {
                    final String baseAccount = (String) baseAccountIterator.next();
                    final jfix.AccountInfo baseAccountInfo = client().accountInfo(baseAccount);
                    // Add the account to the map.
                    ArrayList rows = (ArrayList) accounts.get(baseAccountInfo.family());
                    // The first account of a family creates its list and copies any stored
                    // expansion for the family name into the shared map.
                    if (rows == null) {
                        rows = new ArrayList();
                        accounts.put(baseAccountInfo.family(), rows);
                        // Expansion state is also kept under the family name.
                        final Map subExpansion = getExpansionState(baseAccountInfo.family());
                        if (subExpansion.containsKey(baseAccountInfo.family())) {
                            expansion.put(baseAccountInfo.family(), subExpansion.get(baseAccountInfo
                                    .family()));
                        }
                    }
                    // Accounts keep their iteration order within a family, while the TreeMap
                    // orders families by name; families met as B then A are later built as A, B.
                    rows.add(baseAccount);
                    final Map subExpansion = getExpansionState(baseAccount);
                    if (subExpansion.containsKey(baseAccount)) {
                        expansion.put(baseAccount, subExpansion.get(baseAccount));
                    }
                }
            }
        }
        clearRows();
        ((TreeTableUI) getTable().getUI()).setTreeMode(true);
        // A blank TypedRow is placed first only when the model is still empty after clearRows.
        if (getRowModel().size() == 0) {
            rowTree.add(new TypedRow(this));
        }
        // Picks the top section: a plain account row when there is no models controller, in
        // compact view, or when the selected account is a model account; otherwise the model
        // section with its Models header and Core group.
        if (getPortfolioModel() == null) {
            addAccountRow(selectedAccount, rowTree, expansion.containsKey(selectedAccount));
        } else {
            if (isCompactView()) {
                addAccountRow(selectedAccount, rowTree, expansion.containsKey(selectedAccount));
            } else {
                if (isModelAccount(selectedAccount)) {
                    addAccountRow(selectedAccount, rowTree, expansion.containsKey
                            (selectedAccount));
                } else {
                    // expansion.get returns null when the account has no stored entry, which
                    // addModelRows treats as nothing expanded.
                    addModelRows(selectedAccount, rowTree, true, (Set) expansion.get
                            (selectedAccount), loadedModelNames);
                }
            }
        }
        // useModelRows returns false in this class, so this block runs only in subclasses that
        // override it.
        if (useModelRows()) {
            for (Iterator baseAccountIterator = client().baseAccounts(selectedAccount).iterator(); baseAccountIterator.hasNext(); ) {
                final String baseAccount = (String) baseAccountIterator.next();
                addAccountRow(baseAccount, rowTree, expansion.containsKey(baseAccount));
            }
            if (spec.isAggregate() || spec.isGroup()) {
                for (Iterator familyIterator = accounts.keySet().iterator(); familyIterator.hasNext(); ) {
                    final String family = (String) familyIterator.next();
                    // Each family becomes an AccountGroupRow built with the family name, the same
                    // name portfolioChanged later passes to findRow to find a group for a plain
                    // account.
                    final AccountGroupRow model = new AccountGroupRow(this, feature.configure.AccountNames.displayName(selectedAccount), family);
                    rowTree.add(model);
                    for (Iterator memberIterator = ((ArrayList) accounts.get(family)).iterator(); memberIterator.hasNext(); ) {
                        final String memberAccount = (String) memberIterator.next();
                        final SingleAccountRow baseAccountRow = new SingleAccountRow(this, feature.configure.AccountNames.displayName(memberAccount));
                        model.addAccount(baseAccountRow);
                        new FamilyAccountRows(this, new AccountSpec(memberAccount), true, this, model).build();
                        // Detail mode is checked per member, so every member row shows details
                        // while the group config is in detail mode.
                        boolean detailMode = getConfig().isDetailMode();
                        if (detailMode) {
                            baseAccountRow.showDetails();
                        }
                    }
                    // addRowPair puts this TypedRow under the group; the next two TypedRows are
                    // appended at the top level after it.
                    addRowPair(rowTree, model, new TypedRow(this));
                    rowTree.add(new TypedRow(this));
                    rowTree.add(new TypedRow(this));
                    if (expansion.containsKey(family)) {
                        rowTree.setExpanded(model, true);
                    }
                }
            }
        }
        // PortfolioAggregationHandler adds each position through portfolioChanged with
        // dataModified false, so the single fireTableDataChanged below covers all of them.
        client().settings().aggregation().forEachPortfolio(new PortfolioAggregationHandler(this));
        this.fireTableDataChanged();
    }

    protected boolean isModelAccount(String baseAccount) {
        return client().isModelAccount(baseAccount);
    }

    /**
     * Adds a top-level account row when createRowNode returns one, then rebuilds account rows and
     * appends two TypedRows; the row is expanded when abortFlag is set or it was expanded, and
     * shows details when abortFlag is set or detail mode is on.
     */
    private void addAccountRow(final String baseAccount, final RowTree rowTree, final boolean expanded
                              ) {
        final AccountRow vzRow = createRowNode(baseAccount);
        if (vzRow != null) {
            rowTree.add(vzRow);
        }
        // rebuildRows runs even when no account row was created, so the row builders still run for
        // the current spec.
        rebuildRows();
        rowTree.add(new TypedRow(this));
        rowTree.add(new TypedRow(this));
        if (vzRow != null && (abortFlag != 0 || expanded)) {
            rowTree.setExpanded(vzRow, true);
        }
        boolean detailMode = getConfig().isDetailMode();
        if (vzRow != null && (abortFlag != 0 || detailMode)) {
            vzRow.showDetails();
        }
    }

    /**
     * Builds the model section: the account row, a Models header and a blank row under it, the
     * Core group, then one ModelRow per loaded model name with its member accounts as children.
     */
    private void addModelRows(final String baseAccount, final RowTree rowTree, final boolean
            isAccountExpanded, final Set expandedModels, final Set modelsLoaded) {
        final AccountRow vzRow = createRowNode(baseAccount);
        if (vzRow != null) {
            rowTree.add(vzRow);
        }
        final GroupHeaderRow modelGroup = new GroupHeaderRow(this, Language.translate("Account_Models"), new AccountSpec(baseAccount), false, "Models Root Row", vzRow != null);
        // With a null account row, addRowPair puts the header at the top level instead.
        addRowPair(rowTree, vzRow, modelGroup);
        addRowPair(rowTree, vzRow, new TypedRow(this));
        addCoreRow(baseAccount, vzRow);
        rowTree.setExpanded(modelGroup, true);
        final Iterator iterator = modelsLoaded.iterator();
        while (iterator.hasNext()) {
            final String modelAccount = (String) iterator.next();
            final AccountSpec accountSpec = new AccountSpec(baseAccount, modelAccount);
            // Core models are skipped here because addCoreRow above already added the Core group
            // for this account.
            if (!accountSpec.isCoreModel()) {
                final ModelRow row = new ModelRow(this, modelAccount, false, new AccountSpec(baseAccount, modelAccount));
                rowTree.addChild(modelGroup, row);
                boolean detailMode = getConfig().isDetailMode();
                if (detailMode) {
                    row.showDetails();
                }
                // Members come from the whole model registry when isAccountExpanded is true, which
                // rebuildTree always passes, and otherwise from the registry narrowed to this
                // account; the portfolio config decides whether inactive members are included.
                for (final Iterator memberIterator = (isAccountExpanded ? getTrader().modelRegistry() : getTrader().modelRegistry().forAccount(baseAccount)).getMembers(modelAccount, getPortfolioConfig().includeInactive()).iterator(); memberIterator.hasNext(); ) {
                    final String memberAccount = (String) memberIterator.next();
                    final MemberAccountRow baseAccountRow = new MemberAccountRow(this, memberAccount, accountSpec);
                    rowTree.addChild(row, baseAccountRow);
                    detailMode = isDetailMode();
                    if (detailMode) {
                        baseAccountRow.showDetails();
                    }
                }
                // A null expandedModels, as when the expansion map has no entry for the account,
                // leaves every model row and the account row collapsed.
                if (expandedModels != null && expandedModels.contains(modelAccount)) {
                    rowTree.setExpanded(row, true);
                }
            }
        }
        if (expandedModels != null && vzRow != null) {
            rowTree.setExpanded(vzRow, true);
        }
        if (getConfig().isDetailMode() && vzRow != null) {
            vzRow.showDetails();
        }
    }

    /**
     * Returns null unless abortFlag is set or useModelRows is true, and callers then add their
     * rows at the top level; the all-accounts spec gets an AccountGroupRow and any other spec a
     * SingleAccountRow.
     */
    private AccountRow createRowNode(String baseAccount) {
        final AccountSpec spec = new AccountSpec(baseAccount);
        if (abortFlag != 0 || useModelRows()) {
            return spec.isAll() ? new AccountGroupRow(this, feature.configure.AccountNames.displayName(baseAccount), baseAccount) : new SingleAccountRow(this, feature.configure.AccountNames.displayName
                    (baseAccount));
        }
        return null;
    }

    protected boolean useModelRows() {
        return false;
    }

    /**
     * Adds the row as a child of the given parent, or at the top level when the parent is null;
     * with a nonzero abortFlag it is added in both places.
     */
    private void addRowPair(final RowTree rowTree, final Row vzRow, final Row modelAccountRow) {
        if (vzRow != null) {
            rowTree.addChild(vzRow, modelAccountRow);
            if (abortFlag == 0) {
                return;
            }
        }
        rowTree.add(modelAccountRow);
    }

    /**
     * Returns AccountSpec.NONE when abortFlag is set or all accounts are selected, otherwise the
     * trader's selected spec.
     */
    private static AccountSpec getCurrentSpec() {
        if (abortFlag != 0 || getTrader().isAllSelected()) {
            return AccountSpec.NONE;
        }
        return getTrader().getSelectedSpec();
    }

    /**
     * Override hook; the base returns an empty map, so rebuildTree restores no expansion from
     * saved state.
     */
    protected Map getExpansionState(String currentAccount) {
        return Collections.emptyMap();
    }

    @Override
    public ColumnDescriptor createColumn(String columnName) {
        return new NamedColumnDescriptor(this, columnName);
    }

    @Override
    public boolean isEditable(Cell cell) {
        return false;
    }

    @Override
    public jclient.TablePage getParentModel() {
        return getConfig();
    }

    @Override
    public jtable.basic.RowList getRows() {
        return getRowModel();
    }

    /**
     * Updates each row index from getRowIndices one at a time; a nonzero abortFlag stops after the
     * first.
     */
    @Override
    protected void refreshRow(int row) {
        for (final Integer intValue : (ArrayList<Integer>) getRowIndices(row)) {
            updateRows(intValue, intValue);
            if (abortFlag != 0) {
                break;
            }
        }
    }

    /**
     * Builds rows for the spec's own account first, asks the model manager to load its models with
     * a ModelsLoadedHandler when a models controller exists, then builds rows for each base
     * account.
     */
    public void rebuildRows() {
        final AccountSpec spec = getAccountSpec();
        createAccountRow(spec.getAccount(), false).build();
        if (getPortfolioModel() != null) {
            getTrader().modelManager().loadModels(spec.getAccount(), new ModelsLoadedHandler(this));
        }
        for (final String baseAccount : (List<String>) client().baseAccounts(spec.getAccount())) {
            createAccountRow(baseAccount, true).build();
            if (abortFlag != 0) {
                break;
            }
        }
    }

    /**
     * BaseExcludingRows is used for every base account (inModels true) and whenever models are not
     * shown; ModelAccountRows is used only for a top account in a non-compact model view, e.g.
     * createAccountRow(X, false) for a non-model X gives AccountSpec(X, "Core").
     */
    private AccountRowBuilder createAccountRow(final String baseAccount, final boolean inModels) {
        if (getPortfolioModel() == null || isCompactView() || inModels || isModelAccount(baseAccount)) {
            return new BaseExcludingRows(new AccountSpec(baseAccount), inModels, this);
        }
        return new ModelAccountRows(new AccountSpec(baseAccount, "Core"), inModels, this);
    }

    /**
     * Handles one position change: RESET starts a full reload with the default restorer; any other
     * type finds the parent row for the position's spec and inserts an instrument row when the
     * parent has none for that contract.
     */
    @Override
    public void portfolioChanged(PortfolioChangeType eventType, PortfolioPosition modifiedPortfolioPosition, boolean dataModified, boolean restored) {
        if (PortfolioChangeType.s_RESET == eventType) {
            requestReload(RowRestorer.DEFAULT);
            return;
        }
        AccountSpec parentSpec = modifiedPortfolioPosition.getAccountSpec();
        // Positions with no spec, or that PortfolioTableGroup does not consider displayable, are
        // ignored.
        if (parentSpec == null || !PortfolioTableGroup.isDisplayable(modifiedPortfolioPosition)) {
            return;
        }
        final RowTree rowTree = getRowModel();
        AccountRow parentRow;
        // The lookup follows the layout chosen in rebuildTree: in the model view only specs with a
        // model find a row, by model key; plain accounts look up their account row; other specs
        // find an account row only when they have no model.
        if (getPortfolioModel() != null && !isCompactView() && !isModelAccount(parentSpec.getAccount())) {
            parentRow = parentSpec.hasModel() ? (AccountRow) rowTree.findRow(parentSpec.getModelKey()) : null;
        } else if (parentSpec.isPlainAccount()) {
            parentRow = (SingleAccountRow) rowTree.findRow(parentSpec.getAccount());
        } else {
            final boolean isModelAccount = modifiedPortfolioPosition.getAccountSpec().hasModel();
            parentRow = !isModelAccount ? (AccountRow) rowTree.findRow(parentSpec.getAccount()) : null;
        }
        final String world = client().selectedAccount();
        final AccountSpec worldSpec = new AccountSpec(world);
        // A plain account with no row of its own falls back to its family group when the selected
        // account is an aggregate or group, and the spec switches to the group's spec so the new
        // row carries it.
        if (parentSpec.isPlainAccount()) {
            if (parentRow == null) {
                if (worldSpec.isAggregate() || worldSpec.isGroup()) {
                    final AccountGroupRow groupRow = (AccountGroupRow) rowTree.findRow(client().accountInfo(parentSpec.getAccount()).family());
                    if (groupRow != null) {
                        if (groupRow.matches(parentSpec)) {
                            parentRow = groupRow;
                            parentSpec = groupRow.getSpec();
                        }
                    }
                }
            }
        }
        // No parent row means the position has no place in the current layout.
        if (parentRow == null) {
            return;
        }
        if (modifiedPortfolioPosition.getContract() == null) {
            Log.error("Error: Positon %s has null ec", new Object[]{modifiedPortfolioPosition});
            return;
        }
        // Contracts are compared by reference, so a different object for the same instrument
        // counts as not found.
        boolean found = false;
        final NodeList children = rowTree.getChildren(parentRow);
        if (children != null) {
            for (RowNode child : (Iterable<RowNode>) children) {
                if (((Row) child.getValue()).getContract() == modifiedPortfolioPosition.getContract()) {
                    found = true;
                    break;
                }
            }
        }
        // Rows are inserted for every change type except REMOVE, at index 0 so the newest contract
        // comes first under its parent, followed by refreshStructure.
        if (!found && eventType != PortfolioChangeType.s_REMOVE) {
            final TypedRow instrumentRow = new TypedRow(this);
            instrumentRow.setContract(modifiedPortfolioPosition.getContract());
            instrumentRow.setAccountSpec(parentSpec);
            instrumentRow.setFlag(true);
            instrumentRow.setFlag(modifiedPortfolioPosition.getContract().getFlag());
            rowTree.insertChild(parentRow, instrumentRow, 0);
            refreshStructure();
        }
        // When dataModified is false, as PortfolioAggregationHandler passes it, no data-changed
        // event is fired here.
        if (dataModified) {
            fireTableDataChanged();
        }
    }

    /**
     * Adds the expanded Core group, labeled independentPositions, with one blank child under the
     * parent or at the top level; unless abortFlag is set it also adds a SummaryRow when the
     * balance is neither zero nor Double.MAX_VALUE, then rebuilds rows and expands to level 2.
     */
    protected void addCoreRow(final String baseAccount, final Row parentRow) {
        final RowTree rowTree = getRowModel();
        final GroupHeaderRow row = new GroupHeaderRow(this, independentPositions, new AccountSpec(baseAccount, "Core"), false, "Core", parentRow != null);
        addRowPair(rowTree, parentRow, row);
        rowTree.setExpanded(row, true);
        rowTree.addChild(row, new TypedRow(this));
        final double balance = getTrader().getBalance();
        if (abortFlag == 0) {
            if (balance != Double.MAX_VALUE && balance != 0) {
                rowTree.addChild(row, new SummaryRow(this));
            }
            // This rebuildRows call builds the account rows on the model path, as addAccountRow
            // does on the plain path.
            rebuildRows();
            this.expandToLevel(2);
        }
    }

    /**
     * Static bridges that let other classes in the package reach the private refreshRows and
     * refreshRowsAsync.
     */
    static void reloadRowsFor(PortfolioTable2 table, RowRestorer rowRestorer, Set modelsLoadedForThisCall) {
        table.refreshRows(rowRestorer, modelsLoadedForThisCall);
    }

    static void reloadRowsForSets(PortfolioTable2 table, RowRestorer rowRestorer, Set modelsLoadedForOld, Set modelsLoadedForNew) {
        table.refreshRowsAsync(rowRestorer, modelsLoadedForOld, modelsLoadedForNew);
    }

    /**
     * Package-level accessors for the static column definitions declared at the top.
     */
    static ColumnDefinition getFirstColumn() {
        return firstColumn;
    }

    static ColumnDefinition getSecondColumn() {
        return secondColumn;
    }

    static ColumnDefinition getThirdColumn() {
        return thirdColumn;
    }

    static ColumnDefinition getFourthColumn() {
        return fourthColumn;
    }

    static ColumnDefinition getFifthColumn() {
        return fifthColumn;
    }

    static ColumnDefinition getSixthColumn() {
        return sixthColumn;
    }

    static ColumnDefinition getSeventhColumn() {
        return seventhColumn;
    }

    protected static trader.cm.Toggles getTrader() {
        return client().trader();
    }

    static AccountSpec currentSpec() {
        return getCurrentSpec();
    }

    protected static PortfolioConfig getPortfolioConfig() {
        return client().settings().portfolio().config();
    }
	
	/**
	 * getAccountModel and accountModels both resolve to the trader's model manager, which
	 * requestReload and refreshRows use.
	 */
	private static ModelManager getAccountModel() {
		return getTrader().modelManager();
	}
	
	 static ModelManager accountModels() {
		return getAccountModel();
	}
	
	/**
	 * Reads the layout store from ClientContext.getInstance() instead of through client().
	 */
	protected static jtable.layout.LayoutStore getLayoutConfig() {
		return ClientContext.getInstance().getSettings().getLayoutStore();
	}

}
